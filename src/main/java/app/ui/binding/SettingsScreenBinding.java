/*
 * Abstract binding base for a settings screen. Fifty-five views arrive by constructor position and
 * are copied into fields in the same order. Nine more, eight TextViews and a Switch, are looked up
 * by id on the root after super runs. An EditFormViewModel field stays null until assigned. The
 * class sets no text, listeners or checked state; its fields are typed handles for the code that
 * does.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdView;

import app.setting.EditFormViewModel;
import binding.BindingMapper;

public abstract class SettingsScreenBinding extends BindingMapper {
    // Found by id in the constructor; the layout's binding slots hold the others.
    public final android.widget.TextView registeredUserText;
    public final android.widget.TextView anonymousUserText;
    public final android.widget.TextView optionalText;
    public final android.widget.TextView registeredUserDetailText;
    public final android.widget.TextView billingStatusText;
    public final android.widget.TextView nameText;
    public final android.widget.TextView emailText;
    /**
     * The only Switch found by id; the other six Switches come by position. It is null if the
     * layout has no vibrate_switch.
     */
    public final android.widget.Switch vibrateSwitch;
    /**
     * Its id name is languageValueText, in camel case, and must match the layout's id exactly or
     * this line fails to compile. It is a separate field from languageName, which comes by
     * position.
     */
    public final android.widget.TextView languageValueText;
    public final ConstraintLayout settingsScreenRoot;

    public final TextView title;

    public final ConstraintLayout headerContainer;

    public final TextView headerTitle;

    public final LinearLayout signInLayout;

    public final ImageView signInIcon;

    /**
     * Declared as a ConstraintLayout, so the argument passed here must be of that type.
     */
    public final ConstraintLayout signInArrow;

    public final View signInDivider;

    public final View settingsSection;

    public final Switch reminderSwitch;

    public final TextView settingTime;
    /**
     * The shown code never loads an ad into this view; it only holds the reference.
     */
    public final AdView adView;

    /**
     * A FrameLayout kept apart from adView. Both are stored as given, with no check that one
     * contains the other.
     */
    public final FrameLayout adContainer;

    public final LinearLayout languageLayout;
    public final LinearLayout backupLayout;

    public final View divider;

    public final TextView languageName;

    public final TextView languageArrow;

    public final TextView backupText;

    public final FrameLayout signupDrive;

    public final ImageView driveStatusIcon;

    public final LinearLayout driveStatusLayout;

    public final TextView driveStatusText;

    public final ImageView driveIcon;

    public final FrameLayout driveContainer;

    public final ImageView driveArrow;

    public final LinearLayout driveLayout;

    public final TextView driveText;

    public final ConstraintLayout privacyContainer;

    public final TextView privacyText;

    public final TextView termsText;

    /**
     * A Switch, while autoBackupText is a TextView, so the two cannot be swapped by mistake
     * without a compile error.
     */
    public final Switch autoBackup;

    public final Switch notificationSwitch;

    public final TextView sendFeedback;

    public final ImageView feedbackIcon;

    public final ImageView aboutIcon;

    public final ImageView rateIcon;

    public final Switch optionSwitch;

    public final TextView autoBackupText;

    public final ImageView infoIcon;

    public final TextView rateAppText;

    public final ImageView signOutIcon;

    public final FrameLayout signOutLayout;

    public final ImageView signOutArrow;

    public final LinearLayout signOutContainer;

    /**
     * emailEnabled and soundEnabled are adjacent Switch arguments. Swapping them at the call
     * compiles but swaps the two toggles.
     */
    public final Switch emailEnabled;

    public final Switch soundEnabled;

    /**
     * signOut and signOutText are adjacent TextViews, and only their order tells them apart.
     */
    public final TextView signOut;

    public final TextView signOutText;

    public final TextView randomTestText;

    public final ImageView deleteAccountIcon;

    public final TextView deleteAccountText;

    public final TextView footerTitle;

    public final TextView footerText;

    public final ImageView settingProfileImg;
    /**
     * Public and mutable. It starts null and is set after construction.
     */
    public EditFormViewModel viewModel;

    /**
     * There are nineteen TextViews, twelve ImageViews, six LinearLayouts and six Switches among
     * the fifty-five arguments. Positional order alone ties most fields to their views, and a
     * shift by one compiles wherever neighbours share a type.
     */
    public SettingsScreenBinding(Object component, View root, ConstraintLayout settingsScreenRoot, TextView title, ConstraintLayout headerContainer, TextView headerTitle, LinearLayout signInLayout, ImageView signInIcon, ConstraintLayout signInArrow, View signInDivider, View settingsSection, Switch reminderSwitch, TextView settingTime, AdView adView, FrameLayout adContainer, LinearLayout languageLayout, LinearLayout backupLayout, View divider, TextView languageName, TextView languageArrow, TextView backupText, FrameLayout signupDrive, ImageView driveStatusIcon, LinearLayout driveStatusLayout, TextView driveStatusText, ImageView driveIcon, FrameLayout driveContainer, ImageView driveArrow, LinearLayout driveLayout, TextView driveText, ConstraintLayout privacyContainer, TextView privacyText, TextView termsText, Switch autoBackup, Switch notificationSwitch, TextView sendFeedback, ImageView feedbackIcon, ImageView aboutIcon, ImageView rateIcon, Switch optionSwitch, TextView autoBackupText, ImageView infoIcon, TextView rateAppText, ImageView signOutIcon, FrameLayout signOutLayout, ImageView signOutArrow, LinearLayout signOutContainer, Switch emailEnabled, Switch soundEnabled, TextView signOut, TextView signOutText, TextView randomTestText, ImageView deleteAccountIcon, TextView deleteAccountText, TextView footerTitle, TextView footerText, ImageView settingProfileImg) {
        // Java requires super first. The findViewById calls below then search the root passed
        // here.
        super(root, 5, component);
        // findViewById searches root and all its descendants and returns null when no view has the
        // id, so any of the nine by-id fields can be null.
        this.registeredUserText = root.findViewById(com.brivotra.android.milestone.R.id.registered_user_text);
        this.anonymousUserText = root.findViewById(com.brivotra.android.milestone.R.id.anonymous_user_text);
        this.optionalText = root.findViewById(com.brivotra.android.milestone.R.id.optional_text);
        this.registeredUserDetailText = root.findViewById(com.brivotra.android.milestone.R.id.registered_user_detail_text);
        this.billingStatusText = root.findViewById(com.brivotra.android.milestone.R.id.billing_status_text);
        this.nameText = root.findViewById(com.brivotra.android.milestone.R.id.name_text);
        this.emailText = root.findViewById(com.brivotra.android.milestone.R.id.email_text);
        this.vibrateSwitch = root.findViewById(com.brivotra.android.milestone.R.id.vibrate_switch);
        this.languageValueText = root.findViewById(com.brivotra.android.milestone.R.id.languageValueText);
        // The first positional argument, kept apart from the root passed to super. This class
        // stores no field for that root.
        this.settingsScreenRoot = settingsScreenRoot;
        this.title = title;
        this.headerContainer = headerContainer;
        this.headerTitle = headerTitle;
        this.signInLayout = signInLayout;
        this.signInIcon = signInIcon;
        this.signInArrow = signInArrow;
        this.signInDivider = signInDivider;
        this.settingsSection = settingsSection;
        this.reminderSwitch = reminderSwitch;
        this.settingTime = settingTime;
        this.adView = adView;
        this.adContainer = adContainer;
        this.languageLayout = languageLayout;
        this.backupLayout = backupLayout;
        this.divider = divider;
        this.languageName = languageName;
        this.languageArrow = languageArrow;
        this.backupText = backupText;
        this.signupDrive = signupDrive;
        this.driveStatusIcon = driveStatusIcon;
        this.driveStatusLayout = driveStatusLayout;
        this.driveStatusText = driveStatusText;
        this.driveIcon = driveIcon;
        this.driveContainer = driveContainer;
        this.driveArrow = driveArrow;
        this.driveLayout = driveLayout;
        this.driveText = driveText;
        this.privacyContainer = privacyContainer;
        this.privacyText = privacyText;
        this.termsText = termsText;
        this.autoBackup = autoBackup;
        this.notificationSwitch = notificationSwitch;
        this.sendFeedback = sendFeedback;
        this.feedbackIcon = feedbackIcon;
        this.aboutIcon = aboutIcon;
        this.rateIcon = rateIcon;
        this.optionSwitch = optionSwitch;
        this.autoBackupText = autoBackupText;
        this.infoIcon = infoIcon;
        this.rateAppText = rateAppText;
        this.signOutIcon = signOutIcon;
        this.signOutLayout = signOutLayout;
        this.signOutArrow = signOutArrow;
        this.signOutContainer = signOutContainer;
        this.emailEnabled = emailEnabled;
        this.soundEnabled = soundEnabled;
        this.signOut = signOut;
        this.signOutText = signOutText;
        this.randomTestText = randomTestText;
        this.deleteAccountIcon = deleteAccountIcon;
        this.deleteAccountText = deleteAccountText;
        this.footerTitle = footerTitle;
        this.footerText = footerText;
        // The last of the fifty-five positional arguments. Adding a view to the layout binding
        // means changing the parameter list and this run together.
        this.settingProfileImg = settingProfileImg;
    }
}
