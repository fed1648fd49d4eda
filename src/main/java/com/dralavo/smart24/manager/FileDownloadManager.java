/*
 * Wraps the Android DownloadManager system service. It fetches a URL into the public DCIM
 * directory, deleting any same-named file in Downloads first, and it can check or remove a
 * download by its id. The context and the service both come from SmartApplication.getContext()
 * when an instance is created, so that context must exist before construction.
 */
package com.dralavo.smart24.manager;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.dralavo.smart24.SmartApplication;
import com.dralavo.smart24.common.Utils;
import com.dralavo.smart24.model.Program;

public class FileDownloadManager {

	Context context = SmartApplication.getContext();
	Utils mUtils = new Utils();
	DownloadManager downloadManager;

	public FileDownloadManager(){
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
	}
	
	public void startDownload(Program program, String title){
		startDownload(program.getUrl(), title);
	}

	public void startDownload(String url, String title){
		String filename = url.substring(url.lastIndexOf('/')+1);
		
		if(mUtils.isFileExistsInDownloads(filename)){
			mUtils.deleteFileInDownloads(filename);
		}
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		// The system notification stays visible while the download runs and after it completes.
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DCIM,filename);
		downloadManager.enqueue(request);
	}

	public boolean isDownloadSuccessful(Context context, long ID){
        DownloadManager.Query q = new DownloadManager.Query().setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
        q.setFilterById(ID);
	    Cursor c = downloadManager.query(q);
	    // The query filters by both id and successful status, so any row at all means this
	    // download finished successfully.
	    boolean isDownloadSuccess = (c.getCount() > 0) ;
	    c.close();
	    registerInstallReceiver(context, isDownloadSuccess);
		return isDownloadSuccess;
	}
	
	public void removeDownloadFromList(long ID){
		downloadManager.remove(ID);
	}

	private void registerInstallReceiver(Context context, boolean isDownloadSuccess) {
	}
	
	
}
