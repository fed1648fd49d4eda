/*
 * Shows a screen with a styled developer credit line, a map with one marker, and two tappable
 * views that open a web page or an email chooser. initViews sets the credit text from an HTML
 * string resource, sets up the toolbar through the hosting HomeActivity, and puts a
 * SupportMapFragment into the R.id.mapView container. When the map is ready it gets a marker and a
 * camera move to the same point. createPresenter returns the injected field, so it is null unless
 * injectDependencies ran first. The lifecycle overrides pass resume, pause, destroy and low-memory
 * on to the bound MapView, printing and swallowing anything it throws.
 */
package com.dralavo.smart24.ui.fragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dralavo.smart24.R;
import com.dralavo.smart24.ui.activity.HomeActivity;
import com.dralavo.smart24.ui.fragment.base.BaseFragment;
import com.dralavo.smart24.ui.presenter.DevelopersPresenter;
import com.dralavo.smart24.ui.presenter.view.DevelopersView;

import javax.inject.Inject;

public class DevelopersFragment extends BaseFragment<DevelopersView, DevelopersPresenter> implements DevelopersView {

    @Inject
    DevelopersPresenter mDevelopersPresenter;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title_text_view)
    TextView mTitleToolbar;
    @BindView(R.id.fragment_developers_dev_by_text)
    TextView mDevByTextView;

    @BindView(R.id.mapView)
    MapView mMapView;

    /**
     * Created once per fragment instance and reused: showMap builds it only while null, so a later
     * call puts the same instance back instead of a new one.
     */
    private SupportMapFragment mapFragment;
    /**
     * Set inside the map-ready callback and null until that callback has run.
     */
    private GoogleMap mMap;

    public int MY_LOCATION_REQUEST_CODE = 1221;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_developers;
    }

    @OnClick(R.id.fragment_developers_email_ukraine)
    void onClickEmailUkraine() {
        sendEmail();
    }

    @OnClick(R.id.fragment_developers_dev_by_text)
    void onClickDev() {
        // ACTION_VIEW with an https URI lets the system choose the app that opens the page.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://developer-site.example"));
        startActivity(i);
    }

    @Override
    public void initViews() {
        // Html.fromHtml turns markup in the string resource into styled text before it reaches the
        // TextView.
        mDevByTextView.setText(Html.fromHtml(getString(R.string.smart_dev_by)));
        initToolbar();
        showMap();
    }

    private void showMap() {

        // The guard keeps one map fragment and one ready callback per fragment instance, so the
        // marker is added only once.
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            // getMapAsync hands over the map later, on the main thread, so the marker and camera
            // are set after showMap has returned.
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @SuppressLint("MissingPermission")
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    mMap = googleMap;
                    // The marker and the camera both use this point, so the map opens centred on
                    // the marker at zoom 15.
                    LatLng latLng = new LatLng(48.464055, 35.044376);
                    googleMap.addMarker(new MarkerOptions().position(latLng).title("Example Company"));
                    googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                            new CameraPosition.Builder().target(latLng).zoom(
                                    15.0F).build()));
                }
            });
        }

        // replace swaps out whatever fragment already sits in the R.id.mapView container, so a
        // second call does not stack maps; commit schedules the change instead of running it at
        // once.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.mapView, mapFragment)
                .commit();

    }

    @Override
    protected void initToolbar() {
        // Clearing the Toolbar's own title leaves mTitleToolbar as the only visible title.
        mToolbar.setTitle("");
        mTitleToolbar.setText(getString(R.string.developers_title));
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
    }

    @Override
    public DevelopersPresenter createPresenter() {
        return mDevelopersPresenter;
    }

    private void sendEmail() {
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        // The message/rfc822 type narrows the chooser to apps that handle email messages.
        emailIntent.setType("message/rfc822");
        // EXTRA_EMAIL takes a String array of recipients, even for a single address.
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"info@developer-mail.example"});
        try {
            // The chooser lets the user pick an email app every time instead of using a default
            // one.
            startActivity(Intent.createChooser(emailIntent, getString(R.string.send_mail)));
        } catch (ActivityNotFoundException ex) {
            // With no app able to send, the user gets a short toast instead of a crash.
            Toast.makeText(getActivity(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void showError(String message) {
    }

    @Override
    protected void injectDependencies() {
        // The superclass step runs first, then this fragment's fields are filled from the activity
        // component.
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Each forwarding call is wrapped, so a failing MapView call is logged and does not
            // stop the lifecycle step.
            mMapView.onResume();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            mMapView.onPause();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            mMapView.onDestroy();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        try {
            mMapView.onLowMemory();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
