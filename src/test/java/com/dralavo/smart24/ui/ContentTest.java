/*
 * Checks the content screens reached from the drawer: the news list and its detail with sharing,
 * the how-it-works tabs, and the developers screen with its links and map. Most tests sign in as
 * 1001, start on home and open the screen by its drawer item through openFromDrawer. Rows come
 * from the stub server, so the tests wait for them. Intents that the screens start are taken with
 * getNextStartedActivity and compared field by field. pullDown imitates a finger drag, and
 * slidesOf finds the slides page that is on screen.
 */
package com.dralavo.smart24.ui;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dralavo.smart24.AppHarness;
import com.dralavo.smart24.R;
import com.dralavo.smart24.common.Constants;
import com.dralavo.smart24.ui.activity.HomeActivity;
import com.dralavo.smart24.ui.fragment.AboutProgramFragment;
import com.dralavo.smart24.ui.fragment.ClientServiceFragment;
import com.dralavo.smart24.ui.fragment.DevelopersFragment;
import com.dralavo.smart24.ui.fragment.GetCallBackFragment;
import com.dralavo.smart24.ui.fragment.HomeFragment;
import com.dralavo.smart24.ui.fragment.HowItWorkFragment;
import com.dralavo.smart24.ui.fragment.LoginFragment;
import com.dralavo.smart24.ui.fragment.NewsDetailedFragment;
import com.dralavo.smart24.ui.fragment.NewsFragment;
import com.dralavo.smart24.ui.fragment.RegistrationFragment;
import com.dralavo.smart24.ui.fragment.ServicesFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10 news list, J11 news detail and share, J12 how it works, J13 developers. */
public class ContentTest extends AppHarness {

    /**
     * Takes the drawer item's view id and the screen class that item should open, and returns once
     * that screen is current.
     */
    private HomeActivity openFromDrawer(int item, Class<? extends android.support.v4.app.Fragment> screen) {
        signIn("1001");
        HomeActivity activity = launch();
        waitForScreen(activity, HomeFragment.class);
        click(activity.findViewById(item));
        waitForScreen(activity, screen);
        return activity;
    }

    private static RecyclerView newsList(HomeActivity activity) {
        // Reads from the current screen, so it only works while the news screen is on top.
        return screen(activity).getView().findViewById(R.id.fragment_news_content_view);
    }

    @Test
    public void newsListShowsTheStubsNewsAndItsFabOpensTheExpertOptions() {
        HomeActivity activity = openFromDrawer(R.id.sliding_menu_news_text, NewsFragment.class);
        RecyclerView list = newsList(activity);
        // The stub's news has three items.
        waitUntil("news rows", () -> list.getChildCount() == 3);

        View spinner = screen(activity).getView().findViewById(R.id.loadingView);
        assertEquals(View.GONE, spinner.getVisibility());
        List<String> first = texts(list.getChildAt(0));
        assertEquals("Support now works at night", first.get(0));
        // The stub's date is in epoch seconds, and times 1000 gives milliseconds. The app's own
        // format is used, so the expected text follows whatever time zone that format applies.
        assertEquals(Constants.FULL_DATE_FORMAT.format(1717200000L * 1000L), first.get(1));
        // The row's image is set as the view's background.
        assertNotNull(list.getChildAt(0).findViewById(R.id.view_news_image).getBackground());

        View fab = screen(activity).getView().findViewById(R.id.fragment_himself_new_dialog_button);
        View overlay = screen(activity).getView().findViewById(R.id.dialog_expert_type_layout_main);
        click(fab);
        // A person looks at the options for a moment before choosing one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The options overlay is shown after the tap.
        assertEquals(View.VISIBLE, overlay.getVisibility());
        click(overlay.findViewById(R.id.dialog_expert_type_textView_call));
        // Choosing call hides the overlay, then the callback screen opens.
        assertEquals(View.GONE, overlay.getVisibility());
        waitForScreen(activity, GetCallBackFragment.class);
    }

    @Test
    public void failedNewsLoadHidesTheSpinnerAndPullToRefreshLoadsAgain() {
        signIn("1001");
        HomeActivity activity = launch();
        waitForScreen(activity, HomeFragment.class);
        // The port is kept so the server can come back at the address the app sends its requests
        // to.
        int port = server.getPort();
        // With the server down, the news load fails.
        server.stop();

        click(activity.findViewById(R.id.sliding_menu_news_text));
        NewsFragment news = waitForScreen(activity, NewsFragment.class);
        View spinner = news.getView().findViewById(R.id.loadingView);
        waitUntil("spinner hidden after the failure", () -> spinner.getVisibility() == View.GONE);
        RecyclerView list = newsList(activity);
        // No rows after the failure.
        assertEquals(0, list.getChildCount());

        // The restarted server replaces the harness's field, on the same port.
        server = StubServer.start(port);
        // On the news screen, the refresh layout has the id contentView.
        pullDown(news.getView().findViewById(R.id.contentView));
        waitUntil("news rows after refresh", () -> list.getChildCount() == 3);
    }

    /** A finger dragging down the swipe-refresh layout, as a person pulls to refresh. */
    private static void pullDown(SwipeRefreshLayout layout) {
        // All events share one down time. The moves go from y 60 to 960 in 50-pixel steps, 19 in
        // all, each 50 ms apart; the finger lifts at y 1000 at 1100 ms.
        long down = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 60; y <= 1000; y += 50) {
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 1100, MotionEvent.ACTION_UP, x, 1000, 0));
        // Refreshing after the lift shows that the drag went past the layout's trigger distance.
        assertTrue(layout.isRefreshing());
        // The layout tells its listener when its circle's animation has been drawn to the end;
        // Robolectric draws nothing, so the test passes that call on.
        try {
            // mListener is private in SwipeRefreshLayout, so it is read through reflection.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Runs the work that the refresh queued.
        idle();
    }

    @Test
    public void newsItemOpensWithItsBodyAndShareStartsAChooserWithItsTitle() {
        HomeActivity activity = openFromDrawer(R.id.sliding_menu_news_text, NewsFragment.class);
        RecyclerView list = newsList(activity);
        waitUntil("news rows", () -> list.getChildCount() == 3);

        // Index 1 is the second news item.
        click(list.getChildAt(1).findViewById(R.id.view_news_foreground_layout));
        NewsDetailedFragment detail = waitForScreen(activity, NewsDetailedFragment.class);
        View view = detail.getView();
        assertEquals("How to keep your phone safe",
                ((TextView) view.findViewById(R.id.fragment_news_detailed_title_text)).getText().toString());
        assertEquals(Constants.FULL_DATE_FORMAT.format(1714521600L * 1000L),
                ((TextView) view.findViewById(R.id.fragment_news_detailed_date_text)).getText().toString());
        WebView body = view.findViewById(R.id.fragment_news_detailed_description_web_view);
        // The body is loaded as data with a base URL, and the test looks for one phrase of it.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("use a screen lock"));

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.menu_main_toolbar_share).isVisible());
        // Runs the share item as if it had been tapped.
        toolbar.getMenu().performIdentifierAction(R.id.menu_main_toolbar_share, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("How to keep your phone safe", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is the title, a line break, then the item's link.
        assertEquals("How to keep your phone safe\nhttps://news.example.org/2", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void eachHowItWorksTabShowsItsSlidesWithTheDrawerOn() {
        HomeActivity activity = openFromDrawer(R.id.sliding_menu_how_it_work_text, HowItWorkFragment.class);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opened from the drawer, the drawer stays unlocked; the registration test below expects
        // it locked closed.
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(android.view.Gravity.START));

        // Both arrays are indexed by tab position, 0 to 2.
        Constants.AboutProgramTypeEnum[] types = {Constants.AboutProgramTypeEnum.PC_TYPE,
                Constants.AboutProgramTypeEnum.MOBILE_TYPE, Constants.AboutProgramTypeEnum.TABLET_TYPE};
        int[] firstSlides = {R.string.reg_and_start_service_pc, R.string.reg_and_start_service_mobile,
                R.string.reg_and_start_service_tablet};
        // Each tab, then back to the first, on two visits.
        for (int visit = 0; visit < 2; visit++) {
            View view = screen(activity).getView();
            TabLayout tabs = view.findViewById(R.id.fragment_how_it_work_tab_layout);
            ViewPager pager = view.findViewById(R.id.fragment_how_it_work_pager);
            assertEquals(3, tabs.getTabCount());
            // Tab 0 comes again at the end, to check the first page after the others have been
            // shown.
            for (int tab : new int[]{0, 1, 2, 0}) {
                // The tab layout's first child holds the tab views, one per tab.
                click(((ViewGroup) tabs.getChildAt(0)).getChildAt(tab));
                assertEquals(tab, pager.getCurrentItem());
                View page = slidesOf(activity, types[tab]);
                ViewPager slides = page.findViewById(R.id.fragment_about_pager);
                assertEquals(3, slides.getAdapter().getCount());
                assertEquals(3, ((ViewGroup) page.findViewById(R.id.fragment_about_indicator)).getChildCount());
                // The texts of the slide pager; the assertion message prints them on failure.
                List<String> shown = texts(slides);
                assertTrue(shown.toString(), shown.contains(activity.getString(firstSlides[tab])));
            }
            // Going home and back opens the screen again, so the second visit repeats the checks
            // on the views read afresh.
            click(activity.findViewById(R.id.sliding_menu_home_text));
            waitForScreen(activity, HomeFragment.class);
            click(activity.findViewById(R.id.sliding_menu_how_it_work_text));
            waitForScreen(activity, HowItWorkFragment.class);
        }
    }

    /** The view of the how-it-works page on screen showing the slides of this type. */
    private static View slidesOf(HomeActivity activity, Constants.AboutProgramTypeEnum type) {
        // More than one AboutProgramFragment can be held at once, so a match needs both the type
        // and a view that is shown.
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AboutProgramFragment && ((AboutProgramFragment) fragment).typeSlider == type
                    && fragment.getView() != null && fragment.getView().isShown()) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no slides of " + type);
    }

    @Test
    public void howItWorksFromRegistrationKeepsTheDrawerClosed() {
        // With no sign-in, the app starts on the intro, and three taps on Next must lead past it
        // to sign-in.
        HomeActivity activity = launch();
        AboutProgramFragment intro = waitForScreen(activity, AboutProgramFragment.class);
        TextView next = intro.getView().findViewById(R.id.fragment_about_next_text);
        click(next);
        click(next);
        click(next);
        LoginFragment login = waitForScreen(activity, LoginFragment.class);
        click(login.getView().findViewById(R.id.fragment_login_signup_text));
        RegistrationFragment registration = waitForScreen(activity, RegistrationFragment.class);
        click(registration.getView().findViewById(R.id.fragment_reg_how_it_work_text));
        waitForScreen(activity, HowItWorkFragment.class);

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Reached from registration, the drawer is locked closed.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(android.view.Gravity.START));
    }

    @Test
    public void developersScreenStartsMailAndSiteAndShowsTheMarker() {
        // Developers is reached from services, through the catalog row and then the info item of
        // the client service toolbar.
        HomeActivity activity = openFromDrawer(R.id.sliding_menu_services_text, ServicesFragment.class);
        RecyclerView services = screen(activity).getView().findViewById(R.id.fragment_services_content_view);
        waitUntil("catalog row", () -> services.getChildCount() > 0);
        View catalogRow = null;
        for (int i = 0; i < services.getChildCount(); i++) {
            // Keeps the last row whose texts include Expert support.
            if (texts(services.getChildAt(i)).contains("Expert support")) catalogRow = services.getChildAt(i);
        }
        click(catalogRow.findViewById(R.id.view_allservice_foreground_layout));
        ClientServiceFragment clientService = waitForScreen(activity, ClientServiceFragment.class);
        Toolbar toolbar = clientService.getView().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.menu_main_toolbar_info, 0);
        DevelopersFragment developers = waitForScreen(activity, DevelopersFragment.class);
        View view = developers.getView();

        TextView devBy = view.findViewById(R.id.fragment_developers_dev_by_text);
        // The credit text holds exactly one link, and a tap on it must open that URL with
        // ACTION_VIEW.
        URLSpan[] links = ((Spanned) devBy.getText()).getSpans(0, devBy.length(), URLSpan.class);
        assertEquals(1, links.length);
        click(devBy);
        Intent site = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(links[0].getURL(), site.getDataString());

        click(view.findViewById(R.id.fragment_developers_email_ukraine));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The mail intent goes through a chooser, typed as a mail message, with the developers'
        // address first.
        assertEquals("message/rfc822", mail.getType());
        assertEquals("info@developer-mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // The map lives in the developers screen's child fragment manager, and getMapAsync adds
        // the map to the list once it is ready.
        SupportMapFragment map = (SupportMapFragment) developers.getChildFragmentManager().findFragmentById(R.id.mapView);
        List<GoogleMap> ready = new ArrayList<>();
        map.getMapAsync(ready::add);
        waitUntil("map ready", () -> !ready.isEmpty());
        List<MarkerOptions> markers = ready.get(0).getMarkers();
        assertEquals(1, markers.size());
        // One marker at these coordinates, within 1e-9 degrees, with the camera centred on it at
        // zoom 15.
        assertEquals(48.464055, markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(35.044376, markers.get(0).getPosition().longitude, 1e-9);
        assertEquals(markers.get(0).getPosition(), ready.get(0).getCameraPosition().target);
        assertEquals(15f, ready.get(0).getCameraPosition().zoom, 0f);
        // The marker has a non-empty title.
        assertFalse(markers.get(0).getTitle().isEmpty());
    }
}
