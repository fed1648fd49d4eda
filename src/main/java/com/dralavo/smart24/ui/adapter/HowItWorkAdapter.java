/*
 * Supplies the pages of a swipeable pager: each of positions 0 to 2 builds a new
 * AboutProgramFragment whose typeSlider is set to the PC, mobile or tablet variant. The page count
 * comes from the tab count passed to the constructor. As a FragmentStatePagerAdapter it may
 * destroy off-screen pages and rebuild them later by calling getItem again, so each call must
 * produce a complete page.
 */
package com.dralavo.smart24.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dralavo.smart24.common.Constants;
import com.dralavo.smart24.ui.fragment.AboutProgramFragment;

public class HowItWorkAdapter extends FragmentStatePagerAdapter {

    /**
     * These position constants serve as switch labels in getItem, which works because they are
     * final ints with literal initializers.
     */
    private final int ABOUT_PROGRAM_PC_FRAGMENT = 0;
    private final int ABOUT_PROGRAM_MOBILE_FRAGMENT = 1;
    private final int ABOUT_PROGRAM_TABLET_FRAGMENT = 2;

    /**
     * Page count reported to the pager; it is not compared with the three positions that getItem
     * handles.
     */
    int mNumOfTabs;

    public HowItWorkAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        // Each case sets typeSlider on a fresh instance before returning it; position 1, for
        // example, yields a fragment with MOBILE_TYPE.
        switch (position) {
            case ABOUT_PROGRAM_PC_FRAGMENT:
                AboutProgramFragment aboutProgramFragment = new AboutProgramFragment();
                aboutProgramFragment.typeSlider = Constants.AboutProgramTypeEnum.PC_TYPE;
                return aboutProgramFragment;

            case ABOUT_PROGRAM_MOBILE_FRAGMENT:
                AboutProgramFragment mobileAboutProgramFragment = new AboutProgramFragment();
                mobileAboutProgramFragment.typeSlider = Constants.AboutProgramTypeEnum.MOBILE_TYPE;
                return mobileAboutProgramFragment;

            case ABOUT_PROGRAM_TABLET_FRAGMENT:
                AboutProgramFragment tabletAboutProgramFragment = new AboutProgramFragment();
                tabletAboutProgramFragment.typeSlider = Constants.AboutProgramTypeEnum.TABLET_TYPE;
                return tabletAboutProgramFragment;

            // Positions outside 0 to 2 return null.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
