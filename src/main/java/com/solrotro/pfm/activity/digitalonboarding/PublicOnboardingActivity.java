/*
 * Shows a full-screen pager of onboarding pages with two choice buttons and a language toggle.
 * Each choice button logs a click, returns RESULT_OK carrying ONBOARDING_RESULT set to 1 or 2, and
 * finishes. The language toggle picks the other of Turkish and English from the stored preference.
 * When a runtime-resolved helper says so, it first sends a device update request and applies the
 * change only in its callback. Applying a language sets the secondary button's visibility,
 * rebuilds the pager pages and reloads the button texts, so those views must already exist.
 */
package com.solrotro.pfm.activity.digitalonboarding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.ViewPagerWithIndicator;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.input.application.TokenizationInfoInput;
import com.solrotro.pfm.input.notification.CustDeviceMobileInput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import common.BasePagerAdapter;
import common.ClassResolver;
import common.ClickEventLogger;
import common.DeviceTokenHelper;
import common.IdGenerator;
import common.LanguageUpdater;
import common.OnboardingPage;
import common.PreferencesHelper;

/**
 * Screen shown before login, since requiresSession returns false; callers read the tapped button
 * from the result intent.
 */
public class PublicOnboardingActivity extends BaseAppStepActivity {

    /**
     * Intent extra key whose int value is PRIMARY_BUTTON_CLICKED or SECONDARY_BUTTON_CLICKED.
     */
    public static final String ONBOARDING_RESULT = "ONBOARDING_RESULT";
    public static final int    PRIMARY_BUTTON_CLICKED = 1;
    public static final int SECONDARY_BUTTON_CLICKED = 2;

    private Button changeLanguageButton;
    /**
     * Package-private so the static switchLanguage and its callback can change its visibility
     * through the activity reference.
     */
    GBButton secondaryButton;
    private ViewGroup contentView;
    private GBButton primaryButton;
    /**
     * Package-private for the same reason; switchLanguage reaches its inner viewPager to refresh
     * pages after a language change.
     */
    ViewPagerWithIndicator onboardingPager;

    /**
     * Filled by defineOnboardingPages and read by the adapter; its size is the pager's page count.
     */
    private ArrayList<OnboardingPage> pages;

    @Override
    public final boolean requiresSession() {
        return false;
    }

    @Override
    public final View createContentView() {
        // Inflated with no parent and kept in contentView, which onContentCreated then searches
        // for every child view, so this must run first.
        this.contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_public_onboarding, null);
        return contentView;
    }

    @Override
    public final void onContentCreated(Bundle savedInstanceState) {
        super.onContentCreated(savedInstanceState);

        getWindow().setStatusBarColor(Color.TRANSPARENT);

        // Keeps the existing system UI flags and adds layout flags, so content draws behind the
        // transparent status bar.
        int flags = getWindow().getDecorView().getSystemUiVisibility();
        flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

        // The light status bar flag exists only from API 23, so older devices keep only the layout
        // flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        getWindow().getDecorView().setSystemUiVisibility(flags);

        onboardingPager = contentView.findViewById(R.id.onboardingViewPager);

        primaryButton = contentView.findViewById(R.id.primaryButton);
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                // Logs the page name and this button's title string before the result is set.
                new ClickEventLogger(PublicOnboardingActivity.this).logClick(getApplicationContext().getResources().getString(R.string.page_name_public_onboarding), getApplicationContext().getResources().getString(R.string.onboarding_button_title_customer), new HashMap<String, Object>());

                Intent intent = new Intent();
                intent.putExtra(ONBOARDING_RESULT,PRIMARY_BUTTON_CLICKED);
                // finish follows right away, so the caller receives this result as soon as the
                // activity closes.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        secondaryButton = contentView.findViewById(R.id.secondaryButton);
        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                new ClickEventLogger(PublicOnboardingActivity.this).logClick(getApplicationContext().getResources().getString(R.string.page_name_public_onboarding), getApplicationContext().getResources().getString(R.string.onboarding_button_title_non_customer), new HashMap<String, Object>());

                Intent intent = new Intent();
                // The same flow as the primary button, differing only in the logged title and the
                // result value 2.
                intent.putExtra(ONBOARDING_RESULT,SECONDARY_BUTTON_CLICKED);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });


        changeLanguageButton = contentView.findViewById(R.id.changeLanguage);
        changeLanguageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                switchLanguage(PublicOnboardingActivity.this);
            }
        });


        // Must run before the adapter is set, because getCount and instantiateItem read pages and
        // would fail on null.
        defineOnboardingPages();


        // Records in preferences that this first-use screen has been shown, before any button is
        // tapped.
        PreferencesHelper.putBoolean(PublicOnboardingActivity.this, "DIGITAL_ONBOARDING_FTU_SHOWN", true);

        OnboardingPagerAdapter adapter = new OnboardingPagerAdapter();
        onboardingPager.setAdapter(adapter);

        // Sets the button labels from the current locale's strings; switchLanguage calls it again
        // after a change.
        refreshTexts();
    }

    private void defineOnboardingPages() {
        pages = new ArrayList<>();

        OnboardingPage transactionPage = new OnboardingPage();
        transactionPage.imageResId = R.drawable.onboarding_transaction;
        transactionPage.titleResId = R.string.onboarding_transaction_title_text;
        transactionPage.explanationResId = R.string.onboarding_transaction_explanation_text;

        OnboardingPage ugiPage = new OnboardingPage();
        ugiPage.imageResId = R.drawable.onboarding_ugi;
        ugiPage.titleResId = R.string.onboarding_ugi_title_text;
        ugiPage.explanationResId = R.string.onboarding_ugi_explanation_text;

        OnboardingPage finHealthPage = new OnboardingPage();
        finHealthPage.imageResId = R.drawable.onboarding_financial_health;
        finHealthPage.titleResId = R.string.onboarding_financial_health_title_text;
        finHealthPage.explanationResId = R.string.onboarding_financial_health_explanation_text;

        pages.add(transactionPage);
        pages.add(ugiPage);
        pages.add(finHealthPage);
    }

    /**
     * Labels are set in code rather than left to the layout, so a runtime language change can
     * reload them.
     */
    final void refreshTexts() {
        primaryButton.setText(getString(R.string.onboarding_button_title_customer));
        secondaryButton.setText(getString(R.string.onboarding_button_title_non_customer));
        changeLanguageButton.setText(getResources().getString(R.string.onboarding_language_text));
    }

    /**
     * Static and given the activity explicitly, so the service callback works through that
     * reference; every throwable is rethrown unchecked.
     */
    static void switchLanguage(final PublicOnboardingActivity activity) {
        try {
            // Uses the helper's preferences name when one is set, else a fixed default name, with
            // private mode 0.
            final SharedPreferences sharedPreferences = activity.getSharedPreferences(PreferencesHelper.preferencesName == null ? "com.solrotro.preferences" : PreferencesHelper.preferencesName, 0);
            String str = "tr";
            // A missing or empty languagePref counts as Turkish, so the first toggle switches to
            // English.
            String language = TextUtils.isEmpty(sharedPreferences.getString("languagePref", null)) ? "tr" : sharedPreferences.getString("languagePref", null);

            // Only a stored "tr" leads to English; "en" or any other value leads back to "tr".
            if (language.equalsIgnoreCase("tr")) {
                str = "en";
            }

            final String languageCode = str;

            // Helper classes are resolved at runtime and their methods invoked by name
            Object instance;
            try {
                // The class index and two other arguments come from runtime values; the static
                // no-argument read method found on that class is invoked, and its result is the
                // receiver used below.
                int classIndex = 183 - (android.os.Process.myPid() >> 22);
                float minVolume = AudioTrack.getMinVolume();
                instance = ((Class) ClassResolver.resolveClass(classIndex,
                        (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 16,
                        (char) (android.os.Process.myTid() >> 22))).getMethod("read", (Class[]) null).invoke(null, (Object[]) null);
            } catch (Throwable e) {
                // Reflective invocation wraps failures, so the cause is rethrown when present to
                // surface the helper's own exception.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            boolean shouldUpdateDevice;
            try {
                Object[] arguments = {activity};
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                // Resolves a second helper class and invokes its single-Context method on the
                // earlier instance, giving the boolean that decides whether a device update is
                // sent.
                shouldUpdateDevice = (Boolean) ((Class) ClassResolver.resolveClass(184
                        - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                        16 - View.MeasureSpec.makeMeasureSpec(0, 0), (char) (ViewConfiguration.getTouchSlop() >> 8)))
                        .getMethod("MediaBrowserCompat$MediaItem", Context.class).invoke(instance, arguments);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            if (shouldUpdateDevice) {
                // The request carries the new language code as dialectCode together with the
                // tokenization info and both device identifiers.
                CustDeviceMobileInput input = new CustDeviceMobileInput();
                input.dialectCode = languageCode;
                TokenizationInfoInput tokenizationInfo;
                try {
                    Object[] arguments = {activity};
                    // Resolves a third class and calls its static read(Context) to get the
                    // tokenization info for the request.
                    tokenizationInfo = (TokenizationInfoInput) ((Class) ClassResolver.resolveClass(android.os.Process.myTid()
                            >> 22, 50 - TextUtils.indexOf("", '0', 0, 0),
                            (char) (ViewConfiguration.getEdgeSlop() >> 16))).getMethod("read", Context.class)
                            .invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                input.tokenizationInfo = tokenizationInfo;
                input.deviceTokenAnd = DeviceTokenHelper.getDeviceToken(activity);
                // Reads the device's ANDROID_ID setting through the activity's content resolver.
                input.deviceToken = Settings.Secure.getString(activity.getContentResolver(), "android_id");
                // The launcher is given only a weak reference to the activity, so it does not keep
                // the screen alive.
                ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(activity));
                IdGenerator idGenerator = new IdGenerator();
                // The language is applied only inside onItemReceived, so if no item arrives the
                // current language stays unchanged.
                serviceLauncher.launchService(input, idGenerator, new ServiceLauncher.ItemReceiver() {
                    @Override
                    public final void onItemReceived(BaseOutputBean baseOutputBean) {

                        LanguageUpdater.updateLanguage(activity, languageCode);
                        if(languageCode.equals("en")){
                            // English hides the secondary button with INVISIBLE, which keeps its
                            // space in the layout; Turkish shows it again.
                            activity.secondaryButton.setVisibility(View.INVISIBLE);
                        }else{
                            activity.secondaryButton.setVisibility(View.VISIBLE);
                        }
                        // Combined with getItemPosition returning -2, this makes the pager drop
                        // and re-create every page with the new language strings.
                        activity.onboardingPager.viewPager.getAdapter().notifyDataSetChanged();
                        activity.refreshTexts();
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                // Returns so the direct path below does not apply the language a second time
                // before the service replies.
                return;
            }
            // Taken when no device update is needed, applying the same steps at once on the
            // calling thread.
            LanguageUpdater.updateLanguage(activity, languageCode);
            if(languageCode.equals("en")){
                activity.secondaryButton.setVisibility(View.INVISIBLE);
            }else{
                activity.secondaryButton.setVisibility(View.VISIBLE);
            }
            activity.onboardingPager.viewPager.getAdapter().notifyDataSetChanged();
            activity.refreshTexts();
        } catch (Throwable throwable) {
            // Returns nothing in practice; writing it as a throw lets the compiler accept that the
            // catch block ends the method.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final boolean showsToolbar() {
        return false;
    }

    @Override
    public final boolean isFullScreen() {
        return true;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased at runtime, so checked exceptions
        // pass through without being declared.
        throw (T) thrown;
    }


    /**
     * Inner class so it reads the activity's pages list and layout inflater directly.
     */
    final class OnboardingPagerAdapter extends BasePagerAdapter {
        OnboardingPagerAdapter() {
        }

        /**
         * Page state is neither saved nor restored; pages are always rebuilt from the pages list.
         */
        @Override
        public final void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        }

        @Override
        public final Parcelable saveState() {
            return null;
        }

        @Override
        public final Object instantiateItem(View view, int i) {
            // Inflated with no parent, so the layout parameters are set explicitly below before
            // the view is added to the pager.
            View inflate = getLayoutInflater().inflate(R.layout.view_pager_content_public_onboarding, null);

            ImageView imageView = (ImageView) AppConnectInternal.findViewById(inflate, R.id.onboardingImageView);
            TextView onboardingTitle = (GBTextView) AppConnectInternal.findViewById(inflate, R.id.onboardingTitleTextView);
            TextView onboardingExplanation = (GBTextView) AppConnectInternal.findViewById(inflate, R.id.onboardingExplanationTextView);

            // Position i indexes pages directly, so valid positions run from 0 to pages.size() -
            // 1.
            imageView.setImageResource(pages.get(i).imageResId);
            onboardingTitle.setText(pages.get(i).titleResId);
            onboardingExplanation.setText(pages.get(i).explanationResId);

            inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ((ViewPager) view).addView(inflate);
            return inflate;
        }

        @Override
        public final void destroyItem(View view, Object obj) {
            ((ViewPager) view).removeView((View) obj);
        }

        @Override
        public final int getCount() {
            // Three with the pages defined in defineOnboardingPages.
            return pages.size();
        }

        @Override
        public final int getItemPosition(Object obj) {
            // -2 equals PagerAdapter.POSITION_NONE, marking every page as stale so
            // notifyDataSetChanged rebuilds each one.
            return -2;
        }

        @Override
        public final boolean isViewFromObject(View view, Object obj) {
            // Each page's key object is its own inflated view, as returned by instantiateItem.
            return view == obj;
        }
    }

}
