/*
 * Checks how the app starts through Robolectric: with no user the intro pager opens, and next on
 * its last slide leads to sign-in; a signed-in user reaches home with the name and phone in the
 * drawer; a uid the server does not know gets the authorization error with the drawer's spinner
 * stopped; and each drawer entry opens its screen. Each test launches HomeActivity through the
 * harness and waits for the fragment it expects.
 */
package com.dralavo.smart24.ui;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dralavo.smart24.AppHarness;
import com.dralavo.smart24.R;
import com.dralavo.smart24.manager.PrefManager;
import com.dralavo.smart24.ui.activity.HomeActivity;
import com.dralavo.smart24.ui.fragment.AboutProgramFragment;
import com.dralavo.smart24.ui.fragment.ExpertFragment;
import com.dralavo.smart24.ui.fragment.HowItWorkFragment;
import com.dralavo.smart24.ui.fragment.NewsFragment;
import com.dralavo.smart24.ui.fragment.ProfileFragment;
import com.dralavo.smart24.ui.fragment.ServicesFragment;
import com.dralavo.smart24.ui.fragment.UtilityFragment;
import com.dralavo.smart24.ui.fragment.HomeFragment;
import com.dralavo.smart24.ui.fragment.LoginFragment;
import com.dralavo.smart24.utils.SettingsApp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1 start and drawer, J2 intro slides. */
public class StartTest extends AppHarness {

    /**
     * With three slides, two nexts reach index 2, back returns to 1, and two more nexts pass the
     * last slide and open sign-in.
     */
    @Test
    public void firstStartShowsTheIntroWhoseLastSlideOpensSignIn() {
        HomeActivity activity = launch();
        AboutProgramFragment intro = waitForScreen(activity, AboutProgramFragment.class);
        ViewPager pager = intro.getView().findViewById(R.id.fragment_about_pager);
        TextView next = intro.getView().findViewById(R.id.fragment_about_next_text);
        TextView back = intro.getView().findViewById(R.id.fragment_about_before_text);

        click(next);
        click(next);
        assertEquals(2, pager.getCurrentItem());
        click(back);
        assertEquals(1, pager.getCurrentItem());
        click(next);
        click(next);

        waitForScreen(activity, LoginFragment.class);
    }

    @Test
    public void signedInUserSeesHomeAndTheDrawerWithNameAndPhone() {
        // The drawer shows the name and phone the server holds for uid 1001.
        signIn("1001");
        HomeActivity activity = launch();
        waitForScreen(activity, HomeFragment.class);

        TextView name = activity.findViewById(R.id.sliding_menu_name_text);
        TextView phone = activity.findViewById(R.id.sliding_menu_phone_text);
        assertTrue(name.getText().toString().contains("Ivan"));
        assertTrue(phone.getText().toString().contains("380501112233"));
    }

    @Test
    public void accountTheServerDoesNotKnowShowsTheAuthorizationErrorAndStopsTheOfferSpinner() {
        // Uid 9999 is stored without being known to the server, and the first-start flag is
        // cleared so the intro is skipped and the app asks the server directly.
        new PrefManager().setUid("9999");
        SettingsApp.getInstance().setFirstStart(false);
        HomeActivity activity = launch();

        waitUntil("the error", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(activity.getString(R.string.unauthorized_exception_message)));
        assertEquals(View.GONE, activity.findViewById(R.id.sliding_menu_progress_view).getVisibility());
    }

    @Test
    public void eachDrawerEntryOpensItsScreen() {
        signIn("1001");
        HomeActivity activity = launch();
        waitForScreen(activity, HomeFragment.class);
        // Entries and screens pair up by index; home comes last, so the loop ends on the screen it
        // began on.
        int[] entries = {R.id.sliding_menu_profile_text, R.id.sliding_menu_services_text,
                R.id.sliding_menu_news_text, R.id.sliding_menu_expert_text,
                R.id.sliding_menu_utility_text, R.id.sliding_menu_how_it_work_text,
                R.id.sliding_menu_home_text};
        Class<?>[] screens = {ProfileFragment.class, ServicesFragment.class, NewsFragment.class,
                ExpertFragment.class, UtilityFragment.class, HowItWorkFragment.class, HomeFragment.class};
        for (int i = 0; i < entries.length; i++) {
            click(activity.findViewById(entries[i]));
            waitForScreen(activity, screens[i].asSubclass(Fragment.class));
            // as a person would: the screen has loaded and shown itself before the next entry
            long shown = System.currentTimeMillis() + 500;
            waitUntil("the screen loaded", () -> System.currentTimeMillis() > shown);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }
}
