/*
 * Supplies the pages of an about-program pager. getItem picks one of four page sets by the type
 * enum given at construction and builds a new AboutProgramSlideFragment for the requested
 * position, filling it through setData. The start-screen set uses background images. The PC,
 * mobile and tablet sets pass no background and differ only in their text, titles and icons.
 * getCount returns the count given to the constructor, not the number of pages a set defines.
 */
package com.dralavo.smart24.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dralavo.smart24.R;
import com.dralavo.smart24.common.Constants;
import com.dralavo.smart24.ui.fragment.AboutProgramSlideFragment;

public class AboutProgramAdapter extends FragmentPagerAdapter {

    /**
     * Positions of the three start-screen pages; the device sets reuse the same indices 0 to 2
     * under their own names below.
     */
    private final int HELLO_SCREEN = 0;
    private final int BACKUP_SCREEN = 1;
    private final int LETS_GO_SCREEN = 2;

    private final int ABOUT_PROGRAM_LOGIN_FRAGMENT = 0;
    private final int ABOUT_PROGRAM_FEEDBACK_FRAGMENT = 1;
    private final int ABOUT_PROGRAM_GET_SETTING_FRAGMENT = 2;

    /**
     * Returned by getCount unchanged; a value above 3 makes the pager ask for positions that every
     * builder answers with null.
     */
    private int mNumOfTabs;
    /**
     * Fixed at construction, so one adapter instance always serves a single page set.
     */
    private Constants.AboutProgramTypeEnum mType;

    public AboutProgramAdapter(FragmentManager fm, int numOfTabs, Constants.AboutProgramTypeEnum type) {
        super(fm);
        this.mNumOfTabs = numOfTabs;
        this.mType = type;
    }

    @Override
    public Fragment getItem(int position) {

        // A type not matched by any case falls through to the final return of null.
        switch (mType) {
            case START_SCREEN_TYPE: {
                return getItemStartScreen(position);
            }
            case PC_TYPE: {
                return getItemPC(position);
            }
            case MOBILE_TYPE: {
                return getItemMobile(position);
            }
            case TABLET_TYPE: {
                return getItemTablet(position);
            }
        }

        return null;
    }

    private Fragment getItemStartScreen(int position) {
        switch (position) {
            case HELLO_SCREEN: {
                AboutProgramSlideFragment fragmentHello = new AboutProgramSlideFragment();
                // Arguments run in the order background, text, title, icon and a flag. This page
                // passes 0 for the icon, while the next two pass 0 for the title and give an icon
                // instead. All start-screen pages pass true as the flag, and all device pages pass
                // false.
                fragmentHello.setData(R.drawable.bg_first_start_foto,
                        R.string.about_program_first,
                        R.string.hello,
                        0,
                        true);
                return fragmentHello;
            }
            case BACKUP_SCREEN: {
                AboutProgramSlideFragment fragmentBackups = new AboutProgramSlideFragment();
                fragmentBackups.setData(R.drawable.bg_second_start_foto,
                        R.string.about_program_second,
                        0,
                        R.drawable.ic_remote_connection,
                        true);
                return fragmentBackups;
            }
            case LETS_GO_SCREEN: {
                AboutProgramSlideFragment fragmentLetsGo = new AboutProgramSlideFragment();
                fragmentLetsGo.setData(R.drawable.bg_thirt_start_foto,
                        R.string.about_program_thirt,
                        0,
                        R.drawable.ic_protection,
                        true);
                return fragmentLetsGo;
            }
            // Any position outside 0 to 2 yields null, here and in each device builder.
            default:
                return null;
        }
    }

    /**
     * Each device builder maps the same three positions to a registration page, a question page
     * and a settings page, and varies only the text, title and icon for its device.
     */
    private Fragment getItemPC(int position) {
        switch (position) {
            case ABOUT_PROGRAM_LOGIN_FRAGMENT: {
                AboutProgramSlideFragment loginFragment = new AboutProgramSlideFragment();
                // Device pages pass 0 as the background argument, unlike the start-screen pages.
                loginFragment.setData(0,
                        R.string.reg_and_start_service_pc,
                        R.string.reg_and_start_service,
                        R.drawable.ic_training_reg_pc,
                        false);
                return loginFragment;
            }
            case ABOUT_PROGRAM_FEEDBACK_FRAGMENT: {
                AboutProgramSlideFragment feedbackFragment = new AboutProgramSlideFragment();
                feedbackFragment.setData(0,
                        R.string.ask_questions_pc,
                        R.string.ask_questions,
                        R.drawable.ic_training_answer_pc,
                        false);
                return feedbackFragment;
            }
            case ABOUT_PROGRAM_GET_SETTING_FRAGMENT: {
                AboutProgramSlideFragment getSettingFragment = new AboutProgramSlideFragment();
                getSettingFragment.setData(0,
                        R.string.get_settings_pc,
                        R.string.get_settings,
                        R.drawable.ic_training_get_setting_pc,
                        false);
                return getSettingFragment;
            }
            default:
                return null;
        }
    }

    private Fragment getItemMobile(int position) {
        switch (position) {
            case ABOUT_PROGRAM_LOGIN_FRAGMENT: {
                AboutProgramSlideFragment loginFragment = new AboutProgramSlideFragment();
                loginFragment.setData(0,
                        R.string.reg_and_start_service_mobile,
                        R.string.reg_and_start_service,
                        R.drawable.ic_training_reg_mobile,
                        false);
                return loginFragment;
            }
            case ABOUT_PROGRAM_FEEDBACK_FRAGMENT: {
                AboutProgramSlideFragment feedbackFragment = new AboutProgramSlideFragment();
                feedbackFragment.setData(0,
                        R.string.ask_questions_mobile,
                        R.string.ask_questions,
                        R.drawable.ic_training_answer_mobile,
                        false);
                return feedbackFragment;
            }
            case ABOUT_PROGRAM_GET_SETTING_FRAGMENT: {
                AboutProgramSlideFragment getSettingFragment = new AboutProgramSlideFragment();
                // The mobile settings page uses its own title, get_settings_mobile_title, while
                // the PC page uses the shared get_settings title.
                getSettingFragment.setData(0,
                        R.string.get_settings_mobile,
                        R.string.get_settings_mobile_title,
                        R.drawable.ic_training_get_setting_mobile,
                        false);
                return getSettingFragment;
            }
            default:
                return null;
        }
    }

    private Fragment getItemTablet(int position) {
        switch (position) {
            case ABOUT_PROGRAM_LOGIN_FRAGMENT: {
                // Tablet pages take their icons from the laptop drawables.
                AboutProgramSlideFragment loginFragment = new AboutProgramSlideFragment();
                loginFragment.setData(0,
                        R.string.reg_and_start_service_tablet,
                        R.string.reg_and_start_service,
                        R.drawable.ic_training_reg_laptop,
                        false);
                return loginFragment;
            }
            case ABOUT_PROGRAM_FEEDBACK_FRAGMENT: {
                AboutProgramSlideFragment feedbackFragment = new AboutProgramSlideFragment();
                feedbackFragment.setData(0,
                        R.string.ask_questions_tablet,
                        R.string.ask_questions,
                        R.drawable.ic_training_answer_laptop,
                        false);
                return feedbackFragment;
            }
            case ABOUT_PROGRAM_GET_SETTING_FRAGMENT: {
                AboutProgramSlideFragment getSettingFragment = new AboutProgramSlideFragment();
                // The tablet settings page likewise has its own title, get_settings_tablet_title.
                getSettingFragment.setData(0,
                        R.string.get_settings_tablet,
                        R.string.get_settings_tablet_title,
                        R.drawable.ic_training_get_setting_laptop,
                        false);
                return getSettingFragment;
            }
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Not checked against the three positions the builders handle.
        return mNumOfTabs;
    }

}
