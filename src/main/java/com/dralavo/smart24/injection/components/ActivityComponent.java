/*
 * Declares the activity-level Dagger injector for the home activity and its fragments. Dagger
 * needs an ApplicationComponent instance to build it, and the bindings exposed there (Context and
 * Bus) join those from ActivityModule and DataModule. Each inject method fills the @Inject members
 * of the object passed in. The host activity or fragment calls it before it uses any injected
 * field.
 */
package com.dralavo.smart24.injection.components;

import com.dralavo.smart24.injection.modules.ActivityModule;
import com.dralavo.smart24.injection.modules.DataModule;
import com.dralavo.smart24.injection.scopes.ActivityScope;
import com.dralavo.smart24.ui.activity.HomeActivity;
import com.dralavo.smart24.ui.fragment.AboutProgramFragment;
import com.dralavo.smart24.ui.fragment.BuyServiceFragment;
import com.dralavo.smart24.ui.fragment.ChatFragment;
import com.dralavo.smart24.ui.fragment.ClientServiceFragment;
import com.dralavo.smart24.ui.fragment.DevelopersFragment;
import com.dralavo.smart24.ui.fragment.EditUserFragment;
import com.dralavo.smart24.ui.fragment.ExpertFragment;
import com.dralavo.smart24.ui.fragment.ForgetPasswordFragment;
import com.dralavo.smart24.ui.fragment.GetCallBackFragment;
import com.dralavo.smart24.ui.fragment.HomeFragment;
import com.dralavo.smart24.ui.fragment.HowItWorkFragment;
import com.dralavo.smart24.ui.fragment.LoginFragment;
import com.dralavo.smart24.ui.fragment.NewsDetailedFragment;
import com.dralavo.smart24.ui.fragment.NewsFragment;
import com.dralavo.smart24.ui.fragment.NotificationFragment;
import com.dralavo.smart24.ui.fragment.ProfileFragment;
import com.dralavo.smart24.ui.fragment.ProgramDetailedFragment;
import com.dralavo.smart24.ui.fragment.ProgramListFragment;
import com.dralavo.smart24.ui.fragment.RegistrationFragment;
import com.dralavo.smart24.ui.fragment.ServicesFragment;
import com.dralavo.smart24.ui.fragment.UtilityFragment;

import dagger.Component;

@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, DataModule.class})
@ActivityScope
public interface ActivityComponent {

    /* Activity */

    void inject(HomeActivity activity);

    /* Fragment */

    void inject(ExpertFragment expertFragment);

    // Dagger injects the members of the declared parameter type, so a fragment subclass passed
    // here as its parent type would not get its own @Inject fields filled; it needs an overload
    // naming its exact class.
    void inject(AboutProgramFragment aboutProgramFragment);

    void inject(EditUserFragment editUserFragment);

    void inject(LoginFragment loginFragment);

    void inject(ForgetPasswordFragment forgetPasswordFragment);

    void inject(HomeFragment homeFragment);

    void inject(ProgramDetailedFragment programDetailedFragment);

    void inject(ProgramListFragment programListFragment);

    void inject(RegistrationFragment registrationFragment);

    void inject(NewsFragment newsFragment);

    void inject(NewsDetailedFragment newsDetailedFragment);

    void inject(ChatFragment chatFragment);

    void inject(HowItWorkFragment howItWorkFragment);

    void inject(ServicesFragment servicesFragment);

    void inject(BuyServiceFragment buyServiceFragment);

    void inject(ProfileFragment profileFragment);

    void inject(NotificationFragment notificationFragment);

    void inject(UtilityFragment utilityFragment);

    void inject(ClientServiceFragment clientServiceFragment);

    void inject(DevelopersFragment developersFragment);

    void inject(GetCallBackFragment getCallBackFragment);
}
