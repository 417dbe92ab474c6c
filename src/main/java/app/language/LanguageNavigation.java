/*
 * Decides where LanguageActivity goes after a language is chosen; the selected argument is
 * ignored. If the screen was opened from splash or came back from introduction, it opens an intro
 * screen when remote config asks for one, picking the variant, or else navigates home with the
 * target screen. In every other case it just finishes the activity.
 */
package app.language;


import com.elnetra.featurefirst.intro.IntroActivity;
import com.elnetra.featurefirst.introv2.IntroV2Activity;
import com.elnetra.featurefirst.introv3.IntroV3Activity;
import com.elnetra.featurefirst.language.LanguageActivity;

import navigation.HomeNavigator;

public final class LanguageNavigation implements kotlin.jvm.functions.Function1<Object, Object>
{
    public final LanguageActivity activity;

    public LanguageNavigation(LanguageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object selected)
    {
        if (activity.isBackFromIntroduction() || activity.isOpenFromSplash())
        {
            boolean shouldShowIntro = activity.getRemoteConfigState().getIntroSettings().shouldShowIntro;
            // targetScreen is a kotlin Lazy, so it is only evaluated inside this branch, when a
            // screen is actually opened.
            kotlin.Lazy targetScreen$delegate = activity.targetScreen;

            if (shouldShowIntro)
            {
                int v = activity.getRemoteConfigState().getIntroSettings().introVariant;
                // Variants 2 and 3 open the V2 and V3 intro screens; every other value, 0 and 1
                // included, opens the first intro screen.
                switch (v)
                {
                    default:
                        IntroActivity.Companion.start(activity, (String) targetScreen$delegate.getValue());
                        break;
                    case 2:
                        IntroV2Activity.IntroV2Launcher.openThis(IntroV2Activity.Companion, activity, (String) targetScreen$delegate.getValue());
                        break;
                    case 3:
                        IntroV3Activity.IntroV3Launcher.start(IntroV3Activity.Companion, activity, (String) targetScreen$delegate.getValue());
                        break;
                }
            }
            else
            {
                String value = (String) targetScreen$delegate.getValue();
                HomeNavigator.navigate(activity, value);
            }
        }
        else
        {
            activity.finish();
        }
        return kotlin.Unit.INSTANCE;
    }
}
