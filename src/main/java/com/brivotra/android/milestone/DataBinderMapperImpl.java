/*
 * Maps inflated layouts to their binding objects for the data binding library. A static table,
 * filled once before any lookup, turns each known layout id into a local index from 1 to 147.
 * getDataBinder looks the id up, requires the view to carry a tag, and sends indexes 1 to 50 to
 * bindInflatedView and higher ones to bindInflatedView2. Each case there checks that the tag names
 * the expected layout. It then either hands the view to a one-argument constructor or builds the
 * binding from the array that BindingMapper.mapBindings returns. getLayoutId goes the other way,
 * from a tag string back to a layout id, and collectDependencies adds the base adapters mapper.
 */
package com.brivotra.android.milestone;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BindingMapper;

import app.binding.adapter.MenuItemBinding;

import app.ui.binding.AccountFormBinding;
import app.ui.binding.AccountSettingsBinding;
import app.ui.binding.ActionCardBinding;
import app.ui.binding.ActionPlanBinding;
import app.ui.binding.ActionPlanFragmentBinding;
import app.ui.binding.ActionPlanItemBinding;
import app.ui.binding.ActivityBrireVioBinding;
import app.ui.binding.ActivityEditCategoryBindingImpl;
import app.ui.binding.ActivityItemBinding;
import app.ui.binding.ActivitySetGeoFencingBindingImpl;
import app.ui.binding.AdBannerBinding2;
import app.ui.binding.AdListBinding;
import app.ui.binding.ButtonFrameBinding;
import app.ui.binding.ButtonFrameBindingImpl;
import app.ui.binding.ButtonPairBinding;
import app.ui.binding.ButtonPanelBinding;
import app.ui.binding.ButtonRowBinding;
import app.ui.binding.CalendarDayBinding;
import app.ui.binding.CalendarItemRowBinding;
import app.ui.binding.CardBinding;
import app.ui.binding.CategoryColorBinding;
import app.ui.binding.CategoryItemBinding4;
import app.ui.binding.CategoryItemBinding5;
import app.ui.binding.CategoryItemBindingImpl;
import app.ui.binding.ChatBotBinding;
import app.ui.binding.ChatBotSavedMsgItemBinding;
import app.ui.binding.ChatItemBinding;
import app.ui.binding.ChatQuestionBinding;
import app.ui.binding.ConfirmBarBindingImpl;
import app.ui.binding.ConstraintItemBinding;
import app.ui.binding.ConstraintLayoutBinding;
import app.ui.binding.ConstraintLayoutBindingImpl;
import app.ui.binding.ContentBinding;
import app.ui.binding.ContentListBinding;
import app.ui.binding.ControlPanelBinding;
import app.ui.binding.CounterItemBinding;
import app.ui.binding.DailyTimeBinding;
import app.ui.binding.DailyTimeEditBinding;
import app.ui.binding.DashboardBinding;
import app.ui.binding.DashboardBreakBinding;
import app.ui.binding.DetailBindingImpl;
import app.ui.binding.DisplayModeBindingImpl;
import app.ui.binding.DualButtonBinding;
import app.ui.binding.EditGoalBinding;
import app.ui.binding.EmptyStateBinding;
import app.ui.binding.ExternalEventBinding;
import app.ui.binding.FilterChipsBinding;
import app.ui.binding.FocusingSoundItemBinding;
import app.ui.binding.FormBinding;
import app.ui.binding.FragmentDailyCareBindingImpl;
import app.ui.binding.FrameButtonsBinding;
import app.ui.binding.FrameItemBinding;
import app.ui.binding.FrameLayoutBinding;
import app.ui.binding.GoalDetailBinding2;
import app.ui.binding.GoalDetailBinding;
import app.ui.binding.GoalEditBinding;
import app.ui.binding.GoalItemBinding3;
import app.ui.binding.GoalItemBinding;
import app.ui.binding.HistoryPageBindingImpl;
import app.ui.binding.IconGridBinding;
import app.ui.binding.ImageRowBinding;
import app.ui.binding.ImageTextCardBinding;
import app.ui.binding.ImageTitleBinding;
import app.ui.binding.InputFieldBinding;
import app.ui.binding.ImageListBindingImpl;
import app.ui.binding.ItemCardBinding;
import app.ui.binding.ItemImageBinding;
import app.ui.binding.LanbeRaItemBinding;
import app.ui.binding.LanguageItemBinding2;
import app.ui.binding.LinearLayoutBinding;
import app.ui.binding.LinearLayoutBindingImpl;
import app.ui.binding.ListItemBinding2;
import app.ui.binding.ListItemBinding3;
import app.ui.binding.ListItemBinding4;
import app.ui.binding.ListItemBinding;
import app.ui.binding.ListScreenBinding;
import app.ui.binding.LottieCardBinding;
import app.ui.binding.MealTimeSetBinding;
import app.ui.binding.MilestoneBinding;
import app.ui.binding.MilestoneDetailBinding;
import app.ui.binding.MilestoneFormBinding;
import app.ui.binding.MilestoneHeaderBinding;
import app.ui.binding.MilestoneThemeBinding;
import app.ui.binding.OnboardingDailyTimeBinding;
import app.ui.binding.OnboardingLottieBinding;
import app.ui.binding.OnboardingNervousBinding;
import app.ui.binding.OnboardingSetDailyTimeBinding;
import app.ui.binding.OnboardingSetDailyTimeBindingImpl;
import app.ui.binding.OnboardingTextBindingImpl;
import app.ui.binding.PanelBinding;
import app.ui.binding.PlanItemBinding;
import app.ui.binding.PlanItemBindingImpl;
import app.ui.binding.ProfileFragmentBinding;
import app.ui.binding.ProfileInfoBinding;
import app.ui.binding.ProfileItemBinding;
import app.ui.binding.ProgressStatusBinding;
import app.ui.binding.QuestionFormBinding;
import app.ui.binding.RecyclerCardBinding;
import app.ui.binding.RecyclerPanelBindingImpl;
import app.ui.binding.ReminderSettingsBinding;
import app.ui.binding.ReportSummaryContentBinding;
import app.ui.binding.RenviNoResultBindingImpl;
import app.ui.binding.RootLayoutBinding;
import app.ui.binding.ScheduleEditorBinding;
import app.ui.binding.ScrollContentBinding;
import app.ui.binding.ScrollableFormBinding;
import app.ui.binding.ScrollableListBinding;
import app.ui.binding.SearchBarBinding;
import app.ui.binding.SelveLinStressItemBinding;
import app.ui.binding.SignBinding;
import app.ui.binding.SignUpFormBinding;
import app.ui.binding.SpentTimeItemBinding;
import app.ui.binding.StatsItemBinding;
import app.ui.binding.SubTaskBinding;
import app.ui.binding.SubTaskItemBinding2;
import app.ui.binding.SubscriptionBinding;
import app.ui.binding.SubscriptionInfoBinding;
import app.ui.binding.SummaryCardBinding;
import app.ui.binding.SwitchableBinding;
import app.ui.binding.TabbedScreenBinding;
import app.ui.binding.TestHostBindingImpl;
import app.ui.binding.TestResultBinding;
import app.ui.binding.ThemeCardBinding;
import app.ui.binding.ThemeColorBinding;
import app.ui.binding.ThemeStickerBinding;
import app.ui.binding.ThoughtDistortionBinding;
import app.ui.binding.ThreeOptionBindingImpl;
import app.ui.binding.TimePickerBinding;
import app.ui.binding.TitleRecyclerBinding;
import app.ui.binding.ToolbarBinding;
import app.ui.binding.ToolbarBinding2;
import app.ui.binding.ToolbarBinding4;
import app.ui.binding.ToolbarButtonBinding;
import app.ui.binding.ToolbarFragmentBinding2;
import app.ui.binding.ToolbarListBinding2;
import app.ui.binding.ToolbarListBinding;
import app.ui.binding.ToolbarScreenBinding;
import app.ui.binding.TwoLayoutBinding;
import app.ui.binding.TwoTextBinding2;
import app.ui.binding.UserProfileBinding2;
import app.ui.binding.UserProfileBinding;
import databinding.ActivityTranslateV2Binding;
import databinding.FragmentQuestionBiggestHurdleBindingImpl;
import app.ui.binding.ValuesSelectionBinding;
import app.ui.binding.ViewPagerProgressBinding;
import app.ui.binding.WorkIntensityBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.kizitonwose.calendar.view.CalendarView;

import java.util.ArrayList;
import java.util.List;

/**
 * Every override below is a callback from the data binding library through DataBinderMapper. The
 * class keeps no instance state; all lookups share the static idIndexMap, so separate instances
 * behave alike.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
/**
 * SparseIntArray.get returns 0 for a key that was never put, so no layout may take index 0.
 * getDataBinder relies on that zero to mean "not handled here". Indexes run without gaps from 1 to
 * 147, and each one needs a case in the bind method for its group of fifty, or its layout quietly
 * yields null.
 */
public static final SparseIntArray idIndexMap = new SparseIntArray(146);

static {
		// SparseIntArray keeps its keys sorted on every put, so insertion order does not matter;
		// the last entry, added out of numeric order, is found like any other. Putting the same
		// key twice would keep only the later index.
		idIndexMap.put(2131558431, 1);
idIndexMap.put(2131558432, 2);
idIndexMap.put(2131558434, 3);
idIndexMap.put(2131558435, 4);
idIndexMap.put(2131558436, 5);
idIndexMap.put(2131558437, 6);
idIndexMap.put(2131558438, 7);
idIndexMap.put(2131558439, 8);
idIndexMap.put(2131558440, 9);
idIndexMap.put(2131558441, 10);
idIndexMap.put(2131558443, 11);
idIndexMap.put(2131558444, 12);
idIndexMap.put(2131558445, 13);
idIndexMap.put(2131558446, 14);
idIndexMap.put(2131558447, 15);
idIndexMap.put(2131558448, 16);
idIndexMap.put(2131558449, 17);
idIndexMap.put(2131558450, 18);
idIndexMap.put(2131558451, 19);
idIndexMap.put(2131558452, 20);
idIndexMap.put(2131558453, 21);
idIndexMap.put(2131558454, 22);
idIndexMap.put(2131558455, 23);
idIndexMap.put(2131558457, 24);
idIndexMap.put(2131558458, 25);
idIndexMap.put(2131558459, 26);
idIndexMap.put(2131558460, 27);
idIndexMap.put(2131558461, 28);
idIndexMap.put(2131558463, 29);
idIndexMap.put(2131558464, 30);
// Where the keys jump, the indexes still rise by exactly one; only the index, not the key, decides
// which switch and which case run.
idIndexMap.put(2131558486, 31);
idIndexMap.put(2131558494, 32);
idIndexMap.put(2131558495, 33);
idIndexMap.put(2131558497, 34);
idIndexMap.put(2131558502, 35);
idIndexMap.put(2131558503, 36);
idIndexMap.put(2131558504, 37);
idIndexMap.put(2131558507, 38);
idIndexMap.put(2131558510, 39);
idIndexMap.put(2131558520, 40);
idIndexMap.put(2131558522, 41);
idIndexMap.put(2131558523, 42);
idIndexMap.put(2131558544, 43);
idIndexMap.put(2131558545, 44);
idIndexMap.put(2131558546, 45);
idIndexMap.put(2131558547, 46);
idIndexMap.put(2131558548, 47);
idIndexMap.put(2131558549, 48);
idIndexMap.put(2131558550, 49);
idIndexMap.put(2131558551, 50);
idIndexMap.put(2131558552, 51);
idIndexMap.put(2131558553, 52);
idIndexMap.put(2131558554, 53);
idIndexMap.put(2131558555, 54);
idIndexMap.put(2131558556, 55);
idIndexMap.put(2131558557, 56);
idIndexMap.put(2131558558, 57);
idIndexMap.put(2131558560, 58);
idIndexMap.put(2131558562, 59);
idIndexMap.put(2131558563, 60);
idIndexMap.put(2131558564, 61);
idIndexMap.put(2131558565, 62);
idIndexMap.put(2131558566, 63);
idIndexMap.put(2131558567, 64);
idIndexMap.put(2131558568, 65);
idIndexMap.put(2131558569, 66);
idIndexMap.put(2131558570, 67);
idIndexMap.put(2131558571, 68);
idIndexMap.put(2131558572, 69);
idIndexMap.put(2131558573, 70);
idIndexMap.put(2131558574, 71);
idIndexMap.put(2131558575, 72);
idIndexMap.put(2131558576, 73);
idIndexMap.put(2131558577, 74);
idIndexMap.put(2131558578, 75);
idIndexMap.put(2131558579, 76);
idIndexMap.put(2131558580, 77);
idIndexMap.put(2131558581, 78);
idIndexMap.put(2131558582, 79);
idIndexMap.put(2131558583, 80);
idIndexMap.put(2131558584, 81);
idIndexMap.put(2131558585, 82);
idIndexMap.put(2131558586, 83);
idIndexMap.put(2131558587, 84);
idIndexMap.put(2131558588, 85);
idIndexMap.put(2131558589, 86);
idIndexMap.put(2131558590, 87);
idIndexMap.put(2131558591, 88);
idIndexMap.put(2131558592, 89);
idIndexMap.put(2131558593, 90);
idIndexMap.put(2131558594, 91);
idIndexMap.put(2131558595, 92);
idIndexMap.put(2131558596, 93);
idIndexMap.put(2131558597, 94);
idIndexMap.put(2131558598, 95);
idIndexMap.put(2131558599, 96);
idIndexMap.put(2131558600, 97);
idIndexMap.put(2131558601, 98);
idIndexMap.put(2131558602, 99);
idIndexMap.put(2131558603, 100);
idIndexMap.put(2131558604, 101);
idIndexMap.put(2131558605, 102);
idIndexMap.put(2131558606, 103);
idIndexMap.put(2131558607, 104);
idIndexMap.put(2131558608, 105);
idIndexMap.put(2131558609, 106);
idIndexMap.put(2131558610, 107);
idIndexMap.put(2131558615, 108);
idIndexMap.put(2131558616, 109);
idIndexMap.put(2131558617, 110);
idIndexMap.put(2131558618, 111);
idIndexMap.put(2131558620, 112);
idIndexMap.put(2131558621, 113);
idIndexMap.put(2131558622, 114);
idIndexMap.put(2131558623, 115);
idIndexMap.put(2131558626, 116);
idIndexMap.put(2131558627, 117);
idIndexMap.put(2131558628, 118);
idIndexMap.put(2131558629, 119);
idIndexMap.put(2131558735, 120);
idIndexMap.put(2131558736, 121);
idIndexMap.put(2131558785, 122);
idIndexMap.put(2131558786, 123);
idIndexMap.put(2131558787, 124);
idIndexMap.put(2131558788, 125);
idIndexMap.put(2131558790, 126);
idIndexMap.put(2131558793, 127);
idIndexMap.put(2131558794, 128);
idIndexMap.put(2131558795, 129);
idIndexMap.put(2131558796, 130);
idIndexMap.put(2131558800, 131);
idIndexMap.put(2131558801, 132);
idIndexMap.put(2131558802, 133);
idIndexMap.put(2131558803, 134);
idIndexMap.put(2131558807, 135);
idIndexMap.put(2131558808, 136);
idIndexMap.put(2131558813, 137);
idIndexMap.put(2131558817, 138);
idIndexMap.put(2131558825, 139);
idIndexMap.put(2131558827, 140);
idIndexMap.put(2131558828, 141);
idIndexMap.put(2131558829, 142);
idIndexMap.put(2131558831, 143);
idIndexMap.put(2131558832, 144);
idIndexMap.put(2131558833, 145);
// Index 146 is the last fixed key. The entry below adds index 147, which lands in group (147 - 1)
// / 50 = 2 and so in bindInflatedView2.
idIndexMap.put(2131558834, 146);
// The word-translation screen's layout, which has no fixed id.
idIndexMap.put(R.layout.activity_translate_v2, 147);
}

/**
 * Builds the binding for local indexes 1 to 50. An index outside that range matches no case and
 * the method returns null. It is public and static, so it can be called without going through
 * getDataBinder and its null-tag check.
 */
public static ViewDataBinding bindInflatedView(View view, int localId, Object tag) {
		// Only the cases that build in place assign this and break. The single-argument cases
		// return at once and leave it untouched.
		ViewDataBinding binding = null;
		switch (localId) {
		// Cases like this hand the whole view to a single-argument constructor and return at once.
		// The cases that build in place call BindingMapper.mapBindings and then set fields one by one.
		case 1: {
				// Calling equals on the literal, not on tag, means a null tag compares false here
				// and ends in the IllegalArgumentException instead of a NullPointerException.
				if ("layout/action_plan_layout_0".equals(tag)) {
					return new ActionPlanItemBinding(view);
				}
				// The message names the layout and appends whatever tag arrived, so a wrong but
				// non-null tag shows up verbatim in the stack trace.
				throw new IllegalArgumentException("The tag for action_plan_layout is invalid. Received: " + tag);
			}
		case 2: {
				// The class name and the layout name need not match; this switch alone decides
				// which class a layout gets, so search here, not by name, when tracing a screen.
				if ("layout/activity_allow_notification_0".equals(tag)) {
					return new ImageRowBinding(view);
				}
				throw new IllegalArgumentException("The tag for activity_allow_notification is invalid. Received: " + tag);
			}
		case 3: {
				if ("layout/activity_burnout_test_0".equals(tag)) {
					// A single-argument return like this runs no setRootTag or invalidateAll in
					// this method; whatever setup the binding needs is left to its constructor.
					return new ViewPagerProgressBinding(view);
				}
				throw new IllegalArgumentException("The tag for activity_burnout_test is invalid. Received: " + tag);
			}
		case 4: {
				if ("layout/activity_calendar_0".equals(tag)) {
					// Twelve slots, 0 to 11, and slot 11 is the highest read below. The count
					// passed must stay one above the highest index any line in the case reads. The
					// id table is CalendarDayBinding's own static array, as each in-place case
					// uses the table of the class it constructs, or null.
					Object[] bindings = BindingMapper.mapBindings(view, 12, null, CalendarDayBinding.sViewsWithIds);
					// Each cast throws ClassCastException if its slot holds a different view type.
					// A null slot passes any cast, so a cast proves the type only when the view is
					// present.
					ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
					ImageView image10 = (ImageView) bindings[10];
					TextView text4 = (TextView) bindings[4];
					ImageView image6 = (ImageView) bindings[6];
					TextView text1 = (TextView) bindings[1];
					RecyclerView recycler11 = (RecyclerView) bindings[11];
					ConstraintLayout layout9 = (ConstraintLayout) bindings[9];
					ImageView image3 = (ImageView) bindings[3];
					Toolbar toolbar5 = (Toolbar) bindings[5];
					CalendarView calendar8 = (CalendarView) bindings[8];
					ConstraintLayout layout7 = (ConstraintLayout) bindings[7];
					TextView text2 = (TextView) bindings[2];
					// Nine views follow null and view, in the constructor's parameter order, not
					// slot order. Several share a type, so swapping two TextViews or two
					// ImageViews would still compile and bind the wrong widget.
					CalendarDayBinding impl = new CalendarDayBinding(null, view, layout0, image10,
						text4, image6, text1, recycler11, image3, calendar8, text2);
					// -1L has all 64 bits set, so every flag is marked before invalidateAll() runs. Every case
					// that builds in place sets this before setRootTag and invalidateAll.
					impl.setMDirtyFlags(-1L);
					((View) bindings[0]).setTag(null);
					((View) bindings[4]).setTag(null);
					((View) bindings[1]).setTag(null);
					((View) bindings[3]).setTag(null);
					((View) bindings[2]).setTag(null);
					// setRootTag(view) runs before invalidateAll() in every case that builds in place. Keep that order
					// when adding a case.
					impl.setRootTag(view);
					impl.invalidateAll();
					// The binding leaves the switch through break and is returned at the end of
					// the method, after the same steps every in-place case runs.
					binding = impl;
				}
				else {
					throw new IllegalArgumentException("The tag for activity_calendar is invalid. Received: " + tag);
				}
				break;
			}
		case 5: {
				if ("layout/activity_category_action_edit_0".equals(tag)) {
					// The category action edit screen is built from the view alone; a tag for any
					// other layout name throws below.
					return new MilestoneDetailBinding(view);
				}
				throw new IllegalArgumentException("The tag for activity_category_action_edit is invalid. Received: " + tag);
			}
		case 6: {
				if ("layout/activity_chat_bot_setting_0".equals(tag)) {
					// Sixteen slots, 0 to 15, with GoalDetailBinding.VIEW_ID_MAP as the id table,
					// matching the class constructed below.
					Object[] bindings = BindingMapper.mapBindings(view, 16, null, GoalDetailBinding.VIEW_ID_MAP);
					TextView text1 = (TextView) bindings[1];
					ImageButton imageButton15 = (ImageButton) bindings[15];
					ConstraintLayout layout13 = (ConstraintLayout) bindings[13];
					TextView text2 = (TextView) bindings[2];
					TextView text14 = (TextView) bindings[14];
					ConstraintLayout layout5 = (ConstraintLayout) bindings[5];
					TextView text9 = (TextView) bindings[9];
					TextView text7 = (TextView) bindings[7];
					TextView text6 = (TextView) bindings[6];
					TextView text8 = (TextView) bindings[8];
					ImageButton imageButton12 = (ImageButton) bindings[12];
					ConstraintLayout layout10 = (ConstraintLayout) bindings[10];
					TextView text11 = (TextView) bindings[11];
					ImageButton imageButton4 = (ImageButton) bindings[4];
					Toolbar toolbar3 = (Toolbar) bindings[3];
					ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
					// Nine views follow null and view. Three ImageButtons go in as 15, 12 and 4 in
					// that order, and since they share a type, a reordering would compile
					// unnoticed.
					GoalDetailBinding impl = new GoalDetailBinding(null, view, text1,
						imageButton15, text2, text9, text7, text8, imageButton12, imageButton4, layout0);
					// This class takes its flags as the field _dirtyFlags. The flag field or
					// setter name differs from class to class here (dirtyFlags, _dirtyFlags,
					// mDirtyFlags, setDirtyFlags, setMDirtyFlags), so copy it from the class being
					// built.
					impl._dirtyFlags = -1L;
					((View) bindings[1]).setTag(null);
					((View) bindings[2]).setTag(null);
					((View) bindings[0]).setTag(null);
					impl.setRootTag(view);
					impl.invalidateAll();
					binding = impl;
				}
				else {
					throw new IllegalArgumentException("The tag for activity_chat_bot_setting is invalid. Received: " + tag);
				}
				break;
			}
		case 7: {
				if ("layout/activity_crastination_test_result_0".equals(tag)) {
					// GoalDetailBinding2 and GoalDetailBinding in case 6 are separate classes for
					// separate layouts; neither stands in for the other.
					return new GoalDetailBinding2(view);
				}
				throw new IllegalArgumentException("The tag for activity_crastination_test_result is invalid. Received: " + tag);
			}
		case 8: {
				if ("layout/activity_edit_category_0".equals(tag)) {
					// The edit category screen uses an Impl class taken straight from the view;
					// the tag must end in "_0" for the literal to match.
					return new ActivityEditCategoryBindingImpl(view);
				}
				throw new IllegalArgumentException("The tag for activity_edit_category is invalid. Received: " + tag);
			}
		case 9: {
				if ("layout/activity_edit_daily_time_0".equals(tag)) {
					// ToolbarListBinding2 serves the daily time edit screen, while
					// ToolbarListBinding serves fragment_change_language in case 54.
					return new ToolbarListBinding2(view);
				}
				throw new IllegalArgumentException("The tag for activity_edit_daily_time is invalid. Received: " + tag);
			}
		case 10: {
				if ("layout/activity_emotion_test_0".equals(tag)) {
					// Two slots, 0 and 1. ConstraintLayoutBinding here and
					// ConstraintLayoutBindingImpl in case 131 are separate classes, each with its
					// own VIEW_ID_MAP; keep each case on its own table.
					Object[] bindings = BindingMapper.mapBindings(view, 2, null, ConstraintLayoutBinding.VIEW_ID_MAP);
					FragmentContainerView container1 = (FragmentContainerView) bindings[1];
					ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
					// Only the root layout goes to the constructor, after null and view.
					ConstraintLayoutBinding impl = new ConstraintLayoutBinding(null, view, layout0);
					impl.dirtyFlags = -1L;
					((View) bindings[0]).setTag(null);
					impl.setRootTag(view);
					impl.invalidateAll();
					binding = impl;
				}
				else {
					throw new IllegalArgumentException("The tag for activity_emotion_test is invalid. Received: " + tag);
				}
				break;
			}
		case 11: {
				if ("layout/activity_follow_0".equals(tag)) {
					// Eleven slots, 0 to 10, using ControlPanelBinding.VIEW_ID_TO_INDEX.
					Object[] bindings = BindingMapper.mapBindings(view, 11, null, ControlPanelBinding.VIEW_ID_TO_INDEX);
					ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
					ImageButton imageButton3 = (ImageButton) bindings[3];
					ConstraintLayout layout6 = (ConstraintLayout) bindings[6];
					TextView text5 = (TextView) bindings[5];
					TextView text7 = (TextView) bindings[7];
					ImageButton imageButton4 = (ImageButton) bindings[4];
					RecyclerView recycler10 = (RecyclerView) bindings[10];
					// A cast to View accepts any view type, so this slot gets no narrower check
					// than that.
					View child9 = (View) bindings[9];
					TextView text8 = (TextView) bindings[8];
					TextView text1 = (TextView) bindings[1];
					Toolbar toolbar2 = (Toolbar) bindings[2];
					// Eight views follow null and view; two ImageButtons, 3 and 4, sit at
					// positions two and five with other views between them.
					ControlPanelBinding impl = new ControlPanelBinding(null, view, layout0, imageButton3,
						layout6, text5, imageButton4, recycler10, child9, text1);
					impl.dirtyFlags = -1L;
					((View) bindings[0]).setTag(null);
					((View) bindings[1]).setTag(null);
					impl.setRootTag(view);
					impl.invalidateAll();
					binding = impl;
				}
				else {
					throw new IllegalArgumentException("The tag for activity_follow is invalid. Received: " + tag);
				}
				break;
			}
		case 12: {
				if ("layout/activity_import_external_calendar_0".equals(tag)) {
					// The external calendar import screen maps to ImageListBindingImpl by view
					// alone.
					return new ImageListBindingImpl(view);
				}
				throw new IllegalArgumentException("The tag for activity_import_external_calendar is invalid. Received: " + tag);
			}
		case 13: {
				if ("layout/activity_main_0".equals(tag)) {
					// The id table is null here, yet slots 1 to 3 are still read and cast; what
					// fills those slots is decided inside mapBindings, not by a table from this
					// class.
					Object[] bindings = BindingMapper.mapBindings(view, 4, null, null);
					ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
					ImageView image2 = (ImageView) bindings[2];
					TextView text3 = (TextView) bindings[3];
					ImageView image1 = (ImageView) bindings[1];
					// RootLayoutBinding takes only the root layout after null and view.
					RootLayoutBinding impl = new RootLayoutBinding(null, view, layout0);
					impl.dirtyFlags = -1L;
					((View) bindings[0]).setTag(null);
					impl.setRootTag(view);
					impl.invalidateAll();
					binding = impl;
				}
				else {
					throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
				}
				break;
			}
		case 14: {
				if ("layout/activity_onboarding_0".equals(tag)) {
					// Same two-slot shape as case 10, but with ConstraintItemBinding and its VIEWS
					// table.
					Object[] bindings = BindingMapper.mapBindings(view, 2, null, ConstraintItemBinding.VIEWS);
					ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
					FragmentContainerView container1 = (FragmentContainerView) bindings[1];
					ConstraintItemBinding impl = new ConstraintItemBinding(null, view, layout0);
					impl.dirtyFlags = -1L;
					((View) bindings[0]).setTag(null);
					impl.setRootTag(view);
					impl.invalidateAll();
					binding = impl;
				}
				else {
					throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
				}
				break;
			}
		case 15: {
				if ("layout/activity_pro_crastination_test_0".equals(tag)) {
					// The procrastination test host screen is built by TestHostBindingImpl from
					// the view alone.
					return new TestHostBindingImpl(view);
				}
				throw new IllegalArgumentException("The tag for activity_pro_crastination_test is invalid. Received: " + tag);
			}
		case 16: {
				if ("layout/activity_review_plan_detail_0".equals(tag)) {
					return new MilestoneHeaderBinding(view);
				}
				throw new IllegalArgumentException("The tag for activity_review_plan_detail is invalid. Received: " + tag);
			}
		case 17: {
				if ("layout/activity_scheduler_0".equals(tag)) {
					// Six slots, 0 to 5. The root at slot 0 is cast to LinearLayout here, so the
					// inflated root must be one.
					Object[] bindings = BindingMapper.mapBindings(view, 6, null, AdBannerBinding2.viewIdToIndex);
					LinearLayout layout0 = (LinearLayout) bindings[0];
					View child3 = (View) bindings[3];
					AdView adView5 = (AdView) bindings[5];
					FragmentContainerView container1 = (FragmentContainerView) bindings[1];
					BottomNavigationView bottomNav2 = (BottomNavigationView) bindings[2];
					FrameLayout layout4 = (FrameLayout) bindings[4];
					// Five views follow null and view. The AdView at 5 comes before the bottom
					// navigation at 2, so the argument order follows the constructor, not the
					// slots.
					AdBannerBinding2 impl = new AdBannerBinding2(null, view, layout0, child3,
						adView5, bottomNav2, layout4);
					impl.dirtyFlags = -1L;
					((View) bindings[0]).setTag(null);
					impl.setRootTag(view);
					impl.invalidateAll();
					binding = impl;
				}
				else {
					throw new IllegalArgumentException("The tag for activity_scheduler is invalid. Received: " + tag);
				}
				break;
			}
		case 18: {
				if ("layout/activity_set_daily_time_0".equals(tag)) {
					// HistoryPageBindingImpl serves activity_set_daily_time; the name pairing is
					// fixed by this case alone.
					return new HistoryPageBindingImpl(view);
				}
				throw new IllegalArgumentException("The tag for activity_set_daily_time is invalid. Received: " + tag);
			}
		case 19: {
				if ("layout/activity_set_geo_fencing_0".equals(tag)) {
					return new ActivitySetGeoFencingBindingImpl(view);
				}
				throw new IllegalArgumentException("The tag for activity_set_geo_fencing is invalid. Received: " + tag);
			}
		case 20: {
				if ("layout/activity_setting_0".equals(tag)) {
					return new ToolbarFragmentBinding2(view);
				}
				throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
			}
		case 21: {
				if ("layout/activity_sign_membership_0".equals(tag)) {
					// SubscriptionBinding handles the membership sign-up screen from the view
					// alone.
					return new SubscriptionBinding(view);
				}
				throw new IllegalArgumentException("The tag for activity_sign_membership is invalid. Received: " + tag);
			}
		case 22: {
				if ("layout/activity_sign_set_daily_time_0".equals(tag)) {
					// ActivityBrireVioBinding is built for the sign set daily time screen; keep
					// the class name as it stands when searching for it.
					return new ActivityBrireVioBinding(view);
				}
				throw new IllegalArgumentException("The tag for activity_sign_set_daily_time is invalid. Received: " + tag);
			}
		case 23: {
				if ("layout/activity_sign_up_0".equals(tag)) {
					// Slot 0 is never read into a local in this case; it is only cast to
					// ConstraintLayout when its tag is cleared below.
					Object[] bindings = BindingMapper.mapBindings(view, 6, null, ToolbarScreenBinding.viewIdMap);
					ImageView image2 = (ImageView) bindings[2];
					AppCompatButton button4 = (AppCompatButton) bindings[4];
					TextView text3 = (TextView) bindings[3];
					FragmentContainerView container5 = (FragmentContainerView) bindings[5];
					Toolbar toolbar1 = (Toolbar) bindings[1];
					// Four views follow null and view; the toolbar from slot 1 goes last even
					// though it has the lowest slot.
					ToolbarScreenBinding impl = new ToolbarScreenBinding(null, view, image2, button4, text3,
						toolbar1);
					impl.dirtyFlags = -1L;
					((ConstraintLayout) bindings[0]).setTag(null);
					impl.setRootTag(view);
					impl.invalidateAll();
					binding = impl;
				}
				else {
					throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
				}
				break;
			}
		case 24: {
				if ("layout/activity_social_notification_0".equals(tag)) {
					// Seven slots, 0 to 6. ListItemBinding, ListItemBinding2, ListItemBinding3 and
					// ListItemBinding4 are separate classes, serving cases 24, 85, 73 and 87.
					Object[] bindings = BindingMapper.mapBindings(view, 7, null, ListItemBinding.VIEWS);
					ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
					AppCompatButton button4 = (AppCompatButton) bindings[4];
					ImageView image2 = (ImageView) bindings[2];
					TextView text6 = (TextView) bindings[6];
					RecyclerView recycler5 = (RecyclerView) bindings[5];
					TextView text3 = (TextView) bindings[3];
					Toolbar toolbar1 = (Toolbar) bindings[1];
					// Five views follow null and view: the root, the button at 4, the image at 2,
					// the text at 6 and the recycler at 5.
					ListItemBinding impl = new ListItemBinding(null, view,
						layout0, button4, image2, text6, recycler5);
					impl.dirtyFlags = -1L;
					((View) bindings[0]).setTag(null);
					impl.setRootTag(view);
					impl.invalidateAll();
					binding = impl;
				}
				else {
					throw new IllegalArgumentException("The tag for activity_social_notification is invalid. Received: " + tag);
				}
				break;
			}
		case 25: {
				if ("layout/activity_test_result_0".equals(tag)) {
					// DetailBindingImpl serves the test result activity; the fragment test result
					// in case 64 uses a different class.
					return new DetailBindingImpl(view);
				}
				throw new IllegalArgumentException("The tag for activity_test_result is invalid. Received: " + tag);
			}
		case 26: {
				if ("layout/activity_theme_detail_info_0".equals(tag)) {
					// MilestoneThemeBinding is built for the theme detail info screen from the
					// view alone.
					return new MilestoneThemeBinding(view);
				}
				throw new IllegalArgumentException("The tag for activity_theme_detail_info is invalid. Received: " + tag);
			}
		case 27: {
				if ("layout/activity_timer_0".equals(tag)) {
					// 40 slots for indexes 0 to 39. The text views at 36 to 39 are found by id.
					Object[] bindings = BindingMapper.mapBindings(view, 40, null, DashboardBreakBinding.Companion.getSViewIds());
					// The companion getter is how a Kotlin class exposes its static table; each
					// call here reads it once per binding.
					ImageView image11 = (ImageView) bindings[11];
					TextView text7 = (TextView) bindings[7];
					ImageView image9 = (ImageView) bindings[9];
					ImageView image10 = (ImageView) bindings[10];
					ImageView image25 = (ImageView) bindings[25];
					AppCompatButton button13 = (AppCompatButton) bindings[13];
					AppCompatButton button12 = (AppCompatButton) bindings[12];
					TextView text27 = (TextView) bindings[27];
					TextView text5 = (TextView) bindings[5];
					ImageView image24 = (ImageView) bindings[24];
					ImageView image17 = (ImageView) bindings[17];
					ImageView image31 = (ImageView) bindings[31];
					ImageView image30 = (ImageView) bindings[30];
					TextView text15 = (TextView) bindings[15];
					TextView text26 = (TextView) bindings[26];
					AppCompatButton button8 = (AppCompatButton) bindings[8];
					ConstraintLayout layout23 = (ConstraintLayout) bindings[23];
					// The three NumberPickers at 20, 21 and 22 reach the constructor around
					// layout19 in the order 20, 19, 21, 22.
					NumberPicker numberPicker20 = (NumberPicker) bindings[20];
					LinearLayout layout19 = (LinearLayout) bindings[19];
					NumberPicker numberPicker21 = (NumberPicker) bindings[21];
					NumberPicker numberPicker22 = (NumberPicker) bindings[22];
					AppCompatButton button14 = (AppCompatButton) bindings[14];
					TextView text28 = (TextView) bindings[28];
					TextView text2 = (TextView) bindings[2];
					AdView adView35 = (AdView) bindings[35];
					View child33 = (View) bindings[33];
					TextView text1 = (TextView) bindings[1];
					ConstraintLayout layout29 = (ConstraintLayout) bindings[29];
					FrameLayout layout34 = (FrameLayout) bindings[34];
					CircularProgressIndicator progress4 = (CircularProgressIndicator) bindings[4];
					ScrollView scroll18 = (ScrollView) bindings[18];
					Space space32 = (Space) bindings[32];
					TextView text3 = (TextView) bindings[3];
					Toolbar toolbar16 = (Toolbar) bindings[16];
					TextView text6 = (TextView) bindings[6];
					// Thirty-eight views go to the constructor; the picker layout at 19 also serves
					// as pickerLayout, and the layouts at 23 and 29 are the timer and progress
					// layouts. The scroll and space views at 18 and 32 are only cast.
					DashboardBreakBinding impl = new DashboardBreakBinding(null, view, image11, text7, image9,
						image10, image25, button13, button12, text27, text5, image24, image17, image31, image30,
						text15, text26, button8, numberPicker20, layout19, numberPicker21, numberPicker22, button14,
						text28, text2, adView35, child33, text1, layout34, progress4, text3, text6,
						layout19, layout23, layout29, (TextView) bindings[36], (TextView) bindings[37],
						(TextView) bindings[38], (TextView) bindings[39]);
					// A setter call, as in case 4, rather than a field write; what matters before
					// invalidateAll is the all-ones mask.
					impl.setMDirtyFlags(-1L);
					((View) bindings[11]).setTag(null);
					((View) bindings[7]).setTag(null);
					((View) bindings[9]).setTag(null);
					((View) bindings[10]).setTag(null);
					((View) bindings[13]).setTag(null);
					((View) bindings[12]).setTag(null);
					((View) bindings[5]).setTag(null);
					((View) bindings[15]).setTag(null);
					((View) bindings[8]).setTag(null);
					((ConstraintLayout) bindings[0]).setTag(null);
					((View) bindings[14]).setTag(null);
					((View) bindings[2]).setTag(null);
					((View) bindings[1]).setTag(null);
					((View) bindings[4]).setTag(null);
					((View) bindings[3]).setTag(null);
					((View) bindings[6]).setTag(null);
					// Sixteen setTag(null) calls precede this line, covering exactly slots 0 to
					// 15; no slot from 16 upward has its tag cleared in this case.
					impl.setRootTag(view);
					impl.invalidateAll();
					binding = impl;
				}
				else {
					throw new IllegalArgumentException("The tag for activity_timer is invalid. Received: " + tag);
				}
				break;
			}
		case 28: {
				if ("layout/activity_tracker_0".equals(tag)) {
					// DashboardBinding here and DashboardBreakBinding in case 27 are different
					// classes for different screens.
					return new DashboardBinding(view);
				}
				throw new IllegalArgumentException("The tag for activity_tracker is invalid. Received: " + tag);
			}
		case 29: {
				if ("layout/activity_translate_0".equals(tag)) {
					// The first translate screen keeps ToolbarBinding; the v2 screen has index 147
					// and its own binding class in bindInflatedView2.
					return new ToolbarBinding(view);
				}
				throw new IllegalArgumentException("The tag for activity_translate is invalid. Received: " + tag);
			}
		case 30: {
				if ("layout/activity_users_schedule_detail_info_0".equals(tag)) {
					// The user schedule detail screen gets UserProfileBinding, while the home
					// social profile item in case 113 gets UserProfileBinding2.
					return new UserProfileBinding(view);
				}
				throw new IllegalArgumentException("The tag for activity_users_schedule_detail_info is invalid. Received: " + tag);
			}
		case 31: {
				if ("layout/bottom_sheet_time_picker_dialog_layout_0".equals(tag)) {
					// Five slots, 0 to 4, using TimePickerBinding.viewIndexes.
					Object[] bindings = BindingMapper.mapBindings(view, 5, null, TimePickerBinding.viewIndexes);
					LinearLayout layout2 = (LinearLayout) bindings[2];
					AppCompatButton button3 = (AppCompatButton) bindings[3];
					AppCompatButton button4 = (AppCompatButton) bindings[4];
					TimePicker timePicker1 = (TimePicker) bindings[1];
					// The two buttons, 3 then 4, precede the time picker from slot 1 in the
					// argument list.
					TimePickerBinding impl = new TimePickerBinding(
						null, view, button3, button4, timePicker1);
					impl.dirtyFlags = -1L;
					((ConstraintLayout) bindings[0]).setTag(null);
					impl.setRootTag(view);
					impl.invalidateAll();
					binding = impl;
				}
				else {
					throw new IllegalArgumentException("The tag for bottom_sheet_time_picker_dialog_layout is invalid. Received: " + tag);
				}
				break;
			}
		case 32: {
				if ("layout/category_select_recycelr_item_layout_0".equals(tag)) {
					// Four slots, 0 to 3, using CategoryColorBinding.sViewsWithIds.
					Object[] bindings = BindingMapper.mapBindings(view, 4, null, CategoryColorBinding.sViewsWithIds);
					ImageView image3 = (ImageView) bindings[3];
					TextView text2 = (TextView) bindings[2];
					TextView text1 = (TextView) bindings[1];
					// This constructor takes no leading null: view comes first and a null comes
					// last. Cases 33, 34 and 138 use the same shape.
					CategoryColorBinding impl = new CategoryColorBinding(
						view, image3, text1, null);
					impl.dirtyFlags = -1L;
					((View) bindings[1]).setTag(null);
					((ConstraintLayout) bindings[0]).setTag(null);
					impl.setRootTag(view);
					impl.invalidateAll();
					binding = impl;
				}
				else {
					throw new IllegalArgumentException("The tag for category_select_recycelr_item_layout is invalid. Received: " + tag);
				}
				break;
			}
		case 33: {
				if ("layout/change_language_item_layout_0".equals(tag)) {
					// Four slots with LanguageItemBinding2.VIEW_IDS; the image at 2 precedes the
					// text at 1 in the arguments.
					Object[] bindings = BindingMapper.mapBindings(view, 4, null, LanguageItemBinding2.VIEW_IDS);
					ImageView image2 = (ImageView) bindings[2];
					TextView text1 = (TextView) bindings[1];
					TextView text3 = (TextView) bindings[3];
					LanguageItemBinding2 impl = new LanguageItemBinding2(view, image2,
						text1, null);
					impl.dirtyFlags = -1L;
					((View) bindings[1]).setTag(null);
					((ConstraintLayout) bindings[0]).setTag(null);
					impl.setRootTag(view);
					impl.invalidateAll();
					binding = impl;
				}
				else {
					throw new IllegalArgumentException("The tag for change_language_item_layout is invalid. Received: " + tag);
				}
				break;
			}
		case 34: {
				if ("layout/chat_bot_action_plan_category_item_layout_0".equals(tag)) {
					// Three slots, 0 to 2. Only slot 1 and the root are untagged below.
					Object[] bindings = BindingMapper.mapBindings(view, 3, null, CategoryItemBinding5.VIEW_ID_TO_INDEX);
					ImageView image2 = (ImageView) bindings[2];
					TextView text1 = (TextView) bindings[1];
					CategoryItemBinding5 impl = new CategoryItemBinding5(
						view, image2, text1, null);
					impl.dirtyFlags = -1L;
					((View) bindings[1]).setTag(null);
					((ConstraintLayout) bindings[0]).setTag(null);
					impl.setRootTag(view);
					impl.invalidateAll();
					binding = impl;
				}
				else {
					throw new IllegalArgumentException("The tag for chat_bot_action_plan_category_item_layout is invalid. Received: " + tag);
				}
				break;
			}
		case 35: {
				if ("layout/chat_bot_item_type_model_layout_0".equals(tag)) {
					// Forty-two slots, 0 to 41. The table comes from a Kotlin companion getter, as
					// in cases 27, 46 and 144.
					Object[] bindings = BindingMapper.mapBindings(view, 42, null, ChatQuestionBinding.Companion.getVIEW_INDEX_MAP());
					ConstraintLayout layout37 = (ConstraintLayout) bindings[37];
					AppCompatButton button40 = (AppCompatButton) bindings[40];
					TextView text4 = (TextView) bindings[4];
					TextView text5 = (TextView) bindings[5];
					TextView text6 = (TextView) bindings[6];
					TextView text7 = (TextView) bindings[7];
					ConstraintLayout layout36 = (ConstraintLayout) bindings[36];
					HorizontalScrollView scroll35 = (HorizontalScrollView) bindings[35];
					DatePicker datePicker39 = (DatePicker) bindings[39];
					LottieAnimationView lottie10 = (LottieAnimationView) bindings[10];
					ConstraintLayout layout16 = (ConstraintLayout) bindings[16];
					HorizontalScrollView scroll15 = (HorizontalScrollView) bindings[15];
					ConstraintLayout layout9 = (ConstraintLayout) bindings[9];
					ImageView image1 = (ImageView) bindings[1];
					View child41 = (View) bindings[41];
					ImageView image20 = (ImageView) bindings[20];
					ImageView image17 = (ImageView) bindings[17];
					ShimmerFrameLayout shimmer2 = (ShimmerFrameLayout) bindings[2];
					ImageButton imageButton14 = (ImageButton) bindings[14];
					ImageButton imageButton13 = (ImageButton) bindings[13];
					ImageView image19 = (ImageView) bindings[19];
					ImageView image18 = (ImageView) bindings[18];
					ImageButton imageButton12 = (ImageButton) bindings[12];
					ImageButton imageButton25 = (ImageButton) bindings[25];
					ConstraintLayout layout23 = (ConstraintLayout) bindings[23];
					TextView text26 = (TextView) bindings[26];
					TextView text24 = (TextView) bindings[24];
					ImageButton imageButton29 = (ImageButton) bindings[29];
					ConstraintLayout layout27 = (ConstraintLayout) bindings[27];
					TextView text30 = (TextView) bindings[30];
					TextView text28 = (TextView) bindings[28];
					ImageButton imageButton33 = (ImageButton) bindings[33];
					ConstraintLayout layout31 = (ConstraintLayout) bindings[31];
					TextView text34 = (TextView) bindings[34];
					TextView text32 = (TextView) bindings[32];
					ConstraintLayout layout22 = (ConstraintLayout) bindings[22];
					HorizontalScrollView scroll21 = (HorizontalScrollView) bindings[21];
					TimePicker timePicker38 = (TimePicker) bindings[38];
					LottieAnimationView lottie11 = (LottieAnimationView) bindings[11];
					TextView text3 = (TextView) bindings[3];
					// Thirty-four views follow null and view, ordered by the constructor, which
					// jumps between slots; check its parameter list before moving any argument,
					// since many share a type.
					ChatQuestionBinding impl = new ChatQuestionBinding(null, view,
						layout37, button40, text4, text5, text6, text7, layout36, scroll35, datePicker39, lottie10,
						scroll15, image1, child41, image20, image17, shimmer2, imageButton14, imageButton13, image19,
						image18, imageButton12, imageButton25, text26, text24, imageButton29, text30, text28,
						imageButton33, text34, text32, scroll21, timePicker38, lottie11, text3);
					// Slot 3 is not untagged in this group; that happens on both exits below,
					// after the include check.
					impl.setMDirtyFlags(-1L);
					((View) bindings[4]).setTag(null);
					((View) bindings[5]).setTag(null);
					((View) bindings[6]).setTag(null);
					((View) bindings[7]).setTag(null);
					((View) bindings[1]).setTag(null);
					((View) bindings[2]).setTag(null);
					((ConstraintLayout) bindings[0]).setTag(null);
					// The included layout at index 8 must contain all of its required children.
					Object included = bindings[8];
					// With no view at slot 8 the whole check is skipped and the usual exit below
					// runs.
					if (included != null) {
						View includedView = (View) included;
						// requiredId always holds the id being tested, so when a lookup fails the
						// throw below reports exactly that id.
						int requiredId = 2131364211;
						// The checks run in fixed order and stop at the first miss. If the first
						// three ids are found and the fourth is not, requiredId has just been set
						// to the fourth, and that is the name in the message.
						if ((ConstraintLayout) ViewBindings.findChildViewById(includedView, 2131364211) != null) {
							// The include root is cast to HorizontalScrollView; any other root
							// type throws ClassCastException before the second id is tested.
							HorizontalScrollView includedScroll = (HorizontalScrollView) includedView;
							requiredId = 2131364213;
							if ((ImageView) ViewBindings.findChildViewById(includedView, 2131364213) != null) {
								requiredId = 2131364214;
								if ((ImageView) ViewBindings.findChildViewById(includedView, 2131364214) != null) {
									requiredId = 2131364215;
									if ((ImageView) ViewBindings.findChildViewById(includedView, 2131364215) != null) {
										requiredId = 2131364216;
										// All five children are present: this path repeats the
										// usual finishing steps and returns at once instead of
										// breaking out of the switch.
										if ((ImageView) ViewBindings.findChildViewById(includedView, 2131364216) != null) {
											((View) bindings[3]).setTag(null);
											impl.setRootTag(view);
											impl.invalidateAll();
											return impl;
										}
									}
								}
							}
						}
						// Reached on the first absent child. getResourceName turns requiredId into
						// its resource name for the message, and the binding built above is
						// discarded.
						throw new NullPointerException("Missing required view with ID: ".concat(includedView.getResources().getResourceName(requiredId)));
					}
					((View) bindings[3]).setTag(null);
					impl.setRootTag(view);
					impl.invalidateAll();
					binding = impl;
				}
				else {
					throw new IllegalArgumentException("The tag for chat_bot_item_type_model_layout is invalid. Received: " + tag);
				}
				break;
			}
		case 36: {
				if ("layout/chat_bot_item_type_place_holder_layout_0".equals(tag)) {
					// With a count of 1 and no id table, only the root slot exists.
					Object[] bindings = BindingMapper.mapBindings(view, 1, null, null);
					// EmptyStateBinding receives view, 0 and null; nothing from the bindings array
					// goes to the constructor.
					EmptyStateBinding impl = new EmptyStateBinding(
						view, 0, null);
					impl.dirtyFlags = -1L;
					((ConstraintLayout) bindings[0]).setTag(null);
					impl.setRootTag(view);
					impl.invalidateAll();
					binding = impl;
				}
				else {
					throw new IllegalArgumentException("The tag for chat_bot_item_type_place_holder_layout is invalid. Received: " + tag);
				}
				break;
			}
		case 37: {
				if ("layout/chat_bot_item_type_user_layout_0".equals(tag)) {
					// ChatItemBinding builds the user message item from the view; model messages
					// use ChatQuestionBinding in case 35.
					return new ChatItemBinding(view);
				}
				throw new IllegalArgumentException("The tag for chat_bot_item_type_user_layout is invalid. Received: " + tag);
			}
		case 38: {
				if ("layout/chat_bot_msg_saved_item_layout_0".equals(tag)) {
					return new ChatBotSavedMsgItemBinding(view);
				}
				throw new IllegalArgumentException("The tag for chat_bot_msg_saved_item_layout is invalid. Received: " + tag);
			}
		case 39: {
				if ("layout/chat_recycler_item_layout_0".equals(tag)) {
					// Eighteen slots, 0 to 17, using TwoLayoutBinding.sViewsWithIds.
					Object[] bindings = BindingMapper.mapBindings(view, 18, null, TwoLayoutBinding.sViewsWithIds);
					ConstraintLayout layout12 = (ConstraintLayout) bindings[12];
					AppCompatButton button16 = (AppCompatButton) bindings[16];
					TextView text8 = (TextView) bindings[8];
					TextView text9 = (TextView) bindings[9];
					TextView text10 = (TextView) bindings[10];
					TextView text11 = (TextView) bindings[11];
					ConstraintLayout layout7 = (ConstraintLayout) bindings[7];
					EditText edit14 = (EditText) bindings[14];
					ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
					LottieAnimationView lottie5 = (LottieAnimationView) bindings[5];
					ConstraintLayout layout1 = (ConstraintLayout) bindings[1];
					ImageView image4 = (ImageView) bindings[4];
					EditText edit13 = (EditText) bindings[13];
					ImageButton imageButton6 = (ImageButton) bindings[6];
					ConstraintLayout layout17 = (ConstraintLayout) bindings[17];
					TextView text3 = (TextView) bindings[3];
					EditText edit15 = (EditText) bindings[15];
					TextView text2 = (TextView) bindings[2];
					// Four views follow null and view, and exactly those four slots, 0, 1, 3 and
					// 2, are untagged below.
					TwoLayoutBinding impl = new TwoLayoutBinding(null, view, layout0,
						layout1, text3, text2);
					// TwoLayoutBinding takes its flags through the field mDirtyFlags.
					impl.mDirtyFlags = -1L;
					((ConstraintLayout) bindings[0]).setTag(null);
					((ConstraintLayout) bindings[1]).setTag(null);
					((View) bindings[3]).setTag(null);
					((View) bindings[2]).setTag(null);
					impl.setRootTag(view);
					impl.invalidateAll();
					binding = impl;
				}
				else {
					throw new IllegalArgumentException("The tag for chat_recycler_item_layout is invalid. Received: " + tag);
				}
				break;
			}
		case 40: {
				if ("layout/custom_repeat_day_bottom_sheet_dialog_layout_0".equals(tag)) {
					// Thirty slots, 0 to 29, with ScheduleEditorBinding.indexById as the table.
					Object[] bindings = BindingMapper.mapBindings(view, 30, null, ScheduleEditorBinding.indexById);
					CheckBox checkBox6 = (CheckBox) bindings[6];
					AppCompatButton button28 = (AppCompatButton) bindings[28];
					RadioButton radio22 = (RadioButton) bindings[22];
					RadioButton radio20 = (RadioButton) bindings[20];
					LinearLayout layout23 = (LinearLayout) bindings[23];
					RadioButton radio21 = (RadioButton) bindings[21];
					AppCompatButton button29 = (AppCompatButton) bindings[29];
					ImageView image1 = (ImageView) bindings[1];
					Spinner spinner15 = (Spinner) bindings[15];
					ConstraintLayout layout7 = (ConstraintLayout) bindings[7];
					View child16 = (View) bindings[16];
					DatePicker datePicker27 = (DatePicker) bindings[27];
					TextView text26 = (TextView) bindings[26];
					ImageView image17 = (ImageView) bindings[17];
					LinearLayout layout5 = (LinearLayout) bindings[5];
					TextView text13 = (TextView) bindings[13];
					TextView text9 = (TextView) bindings[9];
					EditText edit24 = (EditText) bindings[24];
					TextView text25 = (TextView) bindings[25];
					ConstraintLayout layout18 = (ConstraintLayout) bindings[18];
					RadioGroup radioGroup19 = (RadioGroup) bindings[19];
					TextView text14 = (TextView) bindings[14];
					TextView text8 = (TextView) bindings[8];
					TextView text12 = (TextView) bindings[12];
					TextView text10 = (TextView) bindings[10];
					TextView text11 = (TextView) bindings[11];
					EditText edit3 = (EditText) bindings[3];
					LinearLayout layout2 = (LinearLayout) bindings[2];
					Spinner spinner4 = (Spinner) bindings[4];
					// Twenty-five views follow null and view. The three RadioButtons go in as 22,
					// 20, 21; a reordering would compile and attach the wrong choice.
					ScheduleEditorBinding impl = new ScheduleEditorBinding(
						null, view, checkBox6, button28, radio22, radio20, radio21, button29, image1, spinner15,
						layout7, child16, datePicker27, text26, layout5, text13, text9, edit24, text25, radioGroup19,
						text14, text8, text12, text10, text11, edit3, spinner4);
					impl.dirtyFlags = -1L;
					((ConstraintLayout) bindings[0]).setTag(null);
					// Only slot 0 loses its tag in this case before the root tag is set.
					impl.setRootTag(view);
					impl.invalidateAll();
					binding = impl;
				}
				else {
					throw new IllegalArgumentException("The tag for custom_repeat_day_bottom_sheet_dialog_layout is invalid. Received: " + tag);
				}
				break;
			}
		case 41: {
				if ("layout/daily_care_burnout_trigger_recycler_item_layout_0".equals(tag)) {
					// The burnout trigger item is built by SelveLinStressItemBinding from the
					// view; keep the name as written when searching.
					return new SelveLinStressItemBinding(view);
				}
				throw new IllegalArgumentException("The tag for daily_care_burnout_trigger_recycler_item_layout is invalid. Received: " + tag);
			}
		case 42: {
				if ("layout/daily_care_days_streaks_dialog_layout_0".equals(tag)) {
					// SwitchableBinding is shared with fragment_announcement in case 48. The
					// second argument, 0 here and 1 there, is the only thing that tells the two
					// layouts apart.
					return new SwitchableBinding(view, 0);
				}
				throw new IllegalArgumentException("The tag for daily_care_days_streaks_dialog_layout is invalid. Received: " + tag);
			}
		case 43: {
				if ("layout/edit_category_item_layout_0".equals(tag)) {
					// Nine slots, 0 to 8. CategoryItemBindingImpl, CategoryItemBinding4 and
					// CategoryItemBinding5 are separate classes, for cases 43, 145 and 34.
					Object[] bindings = BindingMapper.mapBindings(view, 9, null, CategoryItemBindingImpl.viewIndexes);
					ImageView image6 = (ImageView) bindings[6];
					TextView text4 = (TextView) bindings[4];
					ImageView image5 = (ImageView) bindings[5];
					ConstraintLayout layout3 = (ConstraintLayout) bindings[3];
					CheckBox checkBox8 = (CheckBox) bindings[8];
					TextView text1 = (TextView) bindings[1];
					CheckBox checkBox7 = (CheckBox) bindings[7];
					ImageButton imageButton2 = (ImageButton) bindings[2];
					// Six views follow null and view. The checkbox from slot 8 comes before the
					// one from slot 7 with text1 between them, so swapping them compiles but binds
					// the wrong box.
					CategoryItemBindingImpl impl = new CategoryItemBindingImpl(null, view, image6,
						text4, image5, checkBox8, text1, checkBox7);
					impl.dirtyFlags = -1L;
					((View) bindings[1]).setTag(null);
					((ConstraintLayout) bindings[0]).setTag(null);
					impl.setRootTag(view);
					impl.invalidateAll();
					binding = impl;
				}
				else {
					throw new IllegalArgumentException("The tag for edit_category_item_layout is invalid. Received: " + tag);
				}
				break;
			}
		case 44: {
				if ("layout/edit_daily_time_item_layout_0".equals(tag)) {
					// Five slots, 0 to 4. DailyTimeBinding here and DailyTimeEditBinding in case
					// 136 are different classes.
					Object[] bindings = BindingMapper.mapBindings(view, 5, null, DailyTimeBinding.VIEW_ID_MAP);
					EditText edit1 = (EditText) bindings[1];
					ImageButton imageButton2 = (ImageButton) bindings[2];
					ConstraintLayout layout3 = (ConstraintLayout) bindings[3];
					ImageButton imageButton4 = (ImageButton) bindings[4];
					DailyTimeBinding impl = new DailyTimeBinding(null, view, edit1,
						layout3, imageButton4);
					// The flag field is named with a leading underscore, as in case 6.
					impl._dirtyFlags = -1L;
					((View) bindings[1]).setTag(null);
					((ConstraintLayout) bindings[0]).setTag(null);
					impl.setRootTag(view);
					impl.invalidateAll();
					binding = impl;
				}
				else {
					throw new IllegalArgumentException("The tag for edit_daily_time_item_layout is invalid. Received: " + tag);
				}
				break;
			}
		case 45: {
				if ("layout/focusing_sound_list_item_layout_0".equals(tag)) {
					// Five slots, 0 to 4, using FocusingSoundItemBinding.sViewsWithIds.
					Object[] bindings = BindingMapper.mapBindings(view, 5, null, FocusingSoundItemBinding.sViewsWithIds);
					ImageView image4 = (ImageView) bindings[4];
					TextView text3 = (TextView) bindings[3];
					ImageView image1 = (ImageView) bindings[1];
					TextView text2 = (TextView) bindings[2];
					FocusingSoundItemBinding impl = new FocusingSoundItemBinding(null, view,
						image4, text3, image1, text2);
					// A setter, as in cases 46 and 144, rather than a direct field write.
					impl.setDirtyFlags(-1L);
					((View) bindings[3]).setTag(null);
					((View) bindings[1]).setTag(null);
					((View) bindings[2]).setTag(null);
					((ConstraintLayout) bindings[0]).setTag(null);
					impl.setRootTag(view);
					impl.invalidateAll();
					binding = impl;
				}
				else {
					throw new IllegalArgumentException("The tag for focusing_sound_list_item_layout is invalid. Received: " + tag);
				}
				break;
			}
		case 46: {
				if ("layout/follow_list_item_layout_0".equals(tag)) {
					// Six slots, 0 to 5, with a Kotlin companion getter for the table.
					Object[] bindings = BindingMapper.mapBindings(view, 6, null, ProfileInfoBinding.Companion.getSViewsWithIds());
					LinearLayout layout5 = (LinearLayout) bindings[5];
					TextView text3 = (TextView) bindings[3];
					TextView text2 = (TextView) bindings[2];
					ImageView image1 = (ImageView) bindings[1];
					TextView text4 = (TextView) bindings[4];
					// Four views follow null and view, and all four slots, 3, 2, 1 and 4, are
					// untagged below along with the root.
					ProfileInfoBinding impl = new ProfileInfoBinding(null, view, text3, text2,
						image1, text4);
					impl.setDirtyFlags(-1L);
					((View) bindings[3]).setTag(null);
					((View) bindings[2]).setTag(null);
					((View) bindings[1]).setTag(null);
					((View) bindings[4]).setTag(null);
					((ConstraintLayout) bindings[0]).setTag(null);
					impl.setRootTag(view);
					impl.invalidateAll();
					binding = impl;
				}
				else {
					throw new IllegalArgumentException("The tag for follow_list_item_layout is invalid. Received: " + tag);
				}
				break;
			}
		case 47: {
				if ("layout/fragment_action_plan_delete_dialog_0".equals(tag)) {
					// ButtonFrameBinding here and ButtonFrameBindingImpl in case 139 are separate
					// classes for separate dialogs.
					return new ButtonFrameBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_action_plan_delete_dialog is invalid. Received: " + tag);
			}
		case 48: {
				if ("layout/fragment_announcement_0".equals(tag)) {
					// The same class as case 42, told apart by the second argument, 1 here.
					return new SwitchableBinding(view, 1);
				}
				throw new IllegalArgumentException("The tag for fragment_announcement is invalid. Received: " + tag);
			}
		case 49: {
				if ("layout/fragment_anxiety_factor_select_0".equals(tag)) {
					// This case passes an includes table instead of a view id table. Slot 1 then
					// holds an included binding rather than a view, and it is cast to
					// FilterChipsBinding.
					Object[] bindings = BindingMapper.mapBindings(view, 2, OnboardingNervousBinding.INCLUDES, null);
					FilterChipsBinding included1 = (FilterChipsBinding) bindings[1];
					// The include goes into the constructor, and the link below reads it back
					// through impl.itemBinding rather than through included1.
					OnboardingNervousBinding impl = new OnboardingNervousBinding(null, view,
						included1);
					impl.dirtyFlags = -1L;
					// The included binding's containing binding is set to this impl only after the constructor
					// has stored it. A null include is skipped without any error.
					ViewDataBinding includedBinding = impl.itemBinding;
					if (includedBinding != null) {
						impl.setContainedBinding(includedBinding);
					}
					((ConstraintLayout) bindings[0]).setTag(null);
					impl.setRootTag(view);
					impl.invalidateAll();
					binding = impl;
				}
				else {
					throw new IllegalArgumentException("The tag for fragment_anxiety_factor_select is invalid. Received: " + tag);
				}
				break;
			}
		case 50: {
				if ("layout/fragment_at_least_one_action_plan_dialog_0".equals(tag)) {
					// The action plan dialog is built by ActionCardBinding from the view; the tag
					// literal must include the trailing "_0".
					return new ActionCardBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_at_least_one_action_plan_dialog is invalid. Received: " + tag);
			}
		}
		// Reached only after an in-place case breaks, or when localId has no case here, in which
		// case binding is still null.
		return binding;
	}

	/**
	 * Builds bindings for local indexes 51 to 147 in the same two ways as bindInflatedView. It is
	 * private, so getDataBinder is its only caller, for groups 1 and 2.
	 */
	private static ViewDataBinding bindInflatedView2(View view, int localId, Object tag) {
		ViewDataBinding binding = null;
		switch (localId) {
		case 51: {
				// For example, a view tagged "layout/fragment_burnout_test_0" passes this check;
				// the same view tagged "layout/fragment_burnout_test_1" fails and throws below.
				if ("layout/fragment_burnout_test_0".equals(tag)) {
					return new ScrollContentBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_burnout_test is invalid. Received: " + tag);
			}
		case 52: {
				if ("layout/fragment_category_action_date_edit_bottom_sheet_dialog_0".equals(tag)) {
					// ReminderSettingsBinding serves the category action date bottom sheet by view
					// alone.
					return new ReminderSettingsBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_category_action_date_edit_bottom_sheet_dialog is invalid. Received: " + tag);
			}
		case 53: {
				if ("layout/fragment_category_select_dialog_layout_0".equals(tag)) {
					// ListScreenBinding builds the category select dialog.
					return new ListScreenBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_category_select_dialog_layout is invalid. Received: " + tag);
			}
		case 54: {
				if ("layout/fragment_change_language_0".equals(tag)) {
					return new ToolbarListBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_change_language is invalid. Received: " + tag);
			}
		case 55: {
				if ("layout/fragment_chat_bot_0".equals(tag)) {
					// ChatBotBinding is the fragment-level chat binding; its message items are
					// separate cases in bindInflatedView.
					return new ChatBotBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_chat_bot is invalid. Received: " + tag);
			}
		case 56: {
				if ("layout/fragment_daily_care_0".equals(tag)) {
					// The daily care fragment uses an Impl class built from its view.
					return new FragmentDailyCareBindingImpl(view);
				}
				throw new IllegalArgumentException("The tag for fragment_daily_care is invalid. Received: " + tag);
			}
		case 57: {
				if ("layout/fragment_delete_account_confirm_dialog_0".equals(tag)) {
					// FormBinding serves the delete account confirmation dialog.
					return new FormBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_delete_account_confirm_dialog is invalid. Received: " + tag);
			}
		case 58: {
				if ("layout/fragment_dialog_again_verify_0".equals(tag)) {
					return new ConfirmBarBindingImpl(view);
				}
				throw new IllegalArgumentException("The tag for fragment_dialog_again_verify is invalid. Received: " + tag);
			}
		case 59: {
				if ("layout/fragment_edit_profile_0".equals(tag)) {
					// EditGoalBinding serves fragment_edit_profile; bindings are chosen by index,
					// not by any naming match.
					return new EditGoalBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
			}
		case 60: {
				if ("layout/fragment_email_change_0".equals(tag)) {
					// InputFieldBinding serves the email change screen.
					return new InputFieldBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_email_change is invalid. Received: " + tag);
			}
		case 61: {
				if ("layout/fragment_email_verification_0".equals(tag)) {
					// ProfileItemBinding serves the email verification screen.
					return new ProfileItemBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_email_verification is invalid. Received: " + tag);
			}
		case 62: {
				if ("layout/fragment_emotion_test_0".equals(tag)) {
					// QuestionFormBinding serves the emotion test question fragment.
					return new QuestionFormBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_emotion_test is invalid. Received: " + tag);
			}
		case 63: {
				if ("layout/fragment_emotion_test_main_0".equals(tag)) {
					return new OnboardingLottieBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_emotion_test_main is invalid. Received: " + tag);
			}
		case 64: {
				if ("layout/fragment_emotion_test_result_0".equals(tag)) {
					// RenviNoResultBindingImpl serves the emotion test result fragment; keep the
					// name as written.
					return new RenviNoResultBindingImpl(view);
				}
				throw new IllegalArgumentException("The tag for fragment_emotion_test_result is invalid. Received: " + tag);
			}
		case 65: {
				if ("layout/fragment_feedback_dialog_0".equals(tag)) {
					return new ContentBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_feedback_dialog is invalid. Received: " + tag);
			}
		case 66: {
				if ("layout/fragment_home_0".equals(tag)) {
					// ProfileFragmentBinding is the binding for fragment_home.
					return new ProfileFragmentBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
			}
		case 67: {
				if ("layout/fragment_not_saved_dialog_0".equals(tag)) {
					return new FrameItemBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_not_saved_dialog is invalid. Received: " + tag);
			}
		case 68: {
				if ("layout/fragment_on_boarding_0".equals(tag)) {
					// FrameButtonsBinding also serves the timer stopped dialog in case 106.
					return new FrameButtonsBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_on_boarding is invalid. Received: " + tag);
			}
		case 69: {
				if ("layout/fragment_onboarding_complete_name_0".equals(tag)) {
					return new LottieCardBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_onboarding_complete_name is invalid. Received: " + tag);
			}
		case 70: {
				if ("layout/fragment_onboarding_daily_time_explain_0".equals(tag)) {
					// Seven slots, 0 to 6, using PanelBinding.viewIdToIndex.
					Object[] bindings = BindingMapper.mapBindings(view, 7, null, PanelBinding.viewIdToIndex);
					ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
					ImageView image4 = (ImageView) bindings[4];
					ImageView image5 = (ImageView) bindings[5];
					FrameLayout layout3 = (FrameLayout) bindings[3];
					TextView text2 = (TextView) bindings[2];
					AppCompatButton button6 = (AppCompatButton) bindings[6];
					TextView text1 = (TextView) bindings[1];
					// PanelBinding takes view first and null last, with the root layout as the
					// fifth argument after the frame layout, text and button.
					PanelBinding impl = new PanelBinding(
						view, layout3, text1, button6, layout0, null);
					impl.dirtyFlags = -1L;
					((View) bindings[0]).setTag(null);
					impl.setRootTag(view);
					impl.invalidateAll();
					binding = impl;
				}
				else {
					throw new IllegalArgumentException("The tag for fragment_onboarding_daily_time_explain is invalid. Received: " + tag);
				}
				break;
			}
		case 71: {
				if ("layout/fragment_onboarding_daily_time_summary_0".equals(tag)) {
					// GoalEditBinding serves the daily time summary fragment.
					return new GoalEditBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_onboarding_daily_time_summary is invalid. Received: " + tag);
			}
		case 72: {
				if ("layout/fragment_onboarding_enter_name_0".equals(tag)) {
					// SearchBarBinding serves the enter-name onboarding fragment.
					return new SearchBarBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_onboarding_enter_name is invalid. Received: " + tag);
			}
		case 73: {
				if ("layout/fragment_onboarding_health_permission_0".equals(tag)) {
					// Eight slots, 0 to 7, with ListItemBinding3.sViewsWithIds.
					Object[] bindings = BindingMapper.mapBindings(view, 8, null, ListItemBinding3.sViewsWithIds);
					ImageView image6 = (ImageView) bindings[6];
					LottieAnimationView lottie5 = (LottieAnimationView) bindings[5];
					ImageView image4 = (ImageView) bindings[4];
					ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
					AppCompatButton button7 = (AppCompatButton) bindings[7];
					TextView text2 = (TextView) bindings[2];
					FrameLayout layout3 = (FrameLayout) bindings[3];
					TextView text1 = (TextView) bindings[1];
					// Same argument shape as PanelBinding in case 70: view, a frame layout, a
					// text, a button, the root, then null.
					ListItemBinding3 impl = new ListItemBinding3(
						view, layout3, text1, button7, layout0, null);
					// Slots 0 and 1 are untagged here, one more than in case 70.
					impl.dirtyFlags = -1L;
					((View) bindings[0]).setTag(null);
					((View) bindings[1]).setTag(null);
					impl.setRootTag(view);
					impl.invalidateAll();
					binding = impl;
				}
				else {
					throw new IllegalArgumentException("The tag for fragment_onboarding_health_permission is invalid. Received: " + tag);
				}
				break;
			}
		case 74: {
				if ("layout/fragment_onboarding_nervous_0".equals(tag)) {
					// ValuesSelectionBinding serves fragment_onboarding_nervous; the anxiety
					// factor fragment in case 49 uses OnboardingNervousBinding.
					return new ValuesSelectionBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_onboarding_nervous is invalid. Received: " + tag);
			}
		case 75: {
				if ("layout/fragment_onboarding_preset_0".equals(tag)) {
					// ReportSummaryContentBinding serves the onboarding preset fragment.
					return new ReportSummaryContentBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_onboarding_preset is invalid. Received: " + tag);
			}
		case 76: {
				if ("layout/fragment_onboarding_set_bath_time_0".equals(tag)) {
					// OnboardingSetDailyTimeBindingImpl for bath time and
					// OnboardingSetDailyTimeBinding for sleep time in case 79 are separate
					// classes.
					return new OnboardingSetDailyTimeBindingImpl(view);
				}
				throw new IllegalArgumentException("The tag for fragment_onboarding_set_bath_time is invalid. Received: " + tag);
			}
		case 77: {
				if ("layout/fragment_onboarding_set_commuting_time_0".equals(tag)) {
					// OnboardingDailyTimeBinding serves the commuting time fragment.
					return new OnboardingDailyTimeBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_onboarding_set_commuting_time is invalid. Received: " + tag);
			}
		case 78: {
				if ("layout/fragment_onboarding_set_meal_time_0".equals(tag)) {
					// MealTimeSetBinding serves the meal time fragment.
					return new MealTimeSetBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_onboarding_set_meal_time is invalid. Received: " + tag);
			}
		case 79: {
				if ("layout/fragment_onboarding_set_sleep_time_0".equals(tag)) {
					return new OnboardingSetDailyTimeBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_onboarding_set_sleep_time is invalid. Received: " + tag);
			}
		case 80: {
				if ("layout/fragment_privacy_policy_0".equals(tag)) {
					// ToolbarButtonBinding serves the privacy policy fragment; terms of use in
					// case 101 uses ToolbarBinding4.
					return new ToolbarButtonBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_privacy_policy is invalid. Received: " + tag);
			}
		case 81: {
				if ("layout/fragment_pro_crastination_test_0".equals(tag)) {
					// ThreeOptionBindingImpl serves the procrastination test fragment, apart from
					// the activity host in case 15.
					return new ThreeOptionBindingImpl(view);
				}
				throw new IllegalArgumentException("The tag for fragment_pro_crastination_test is invalid. Received: " + tag);
			}
		case 82: {
				if ("layout/fragment_question_biggest_hurdle_0".equals(tag)) {
					// This class is imported from the databinding package, as is
					// ActivityTranslateV2Binding; the other bindings here come from app.ui.binding
					// or app.binding.adapter.
					return new FragmentQuestionBiggestHurdleBindingImpl(view);
				}
				throw new IllegalArgumentException("The tag for fragment_question_biggest_hurdle is invalid. Received: " + tag);
			}
		case 83: {
				if ("layout/fragment_question_calling_shot_0".equals(tag)) {
					// ImageTextCardBinding serves the calling shot question.
					return new ImageTextCardBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_question_calling_shot is invalid. Received: " + tag);
			}
		case 84: {
				if ("layout/fragment_question_commit_0".equals(tag)) {
					// ThemeCardBinding serves the commit question.
					return new ThemeCardBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_question_commit is invalid. Received: " + tag);
			}
		case 85: {
				if ("layout/fragment_question_concern_0".equals(tag)) {
					// ListItemBinding2 serves the concern question.
					return new ListItemBinding2(view);
				}
				throw new IllegalArgumentException("The tag for fragment_question_concern is invalid. Received: " + tag);
			}
		case 86: {
				if ("layout/fragment_question_fear_falling_0".equals(tag)) {
					// CardBinding serves the fear of falling question.
					return new CardBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_question_fear_falling is invalid. Received: " + tag);
			}
		case 87: {
				if ("layout/fragment_question_quality_0".equals(tag)) {
					// ListItemBinding4 serves the quality question.
					return new ListItemBinding4(view);
				}
				throw new IllegalArgumentException("The tag for fragment_question_quality is invalid. Received: " + tag);
			}
		case 88: {
				if ("layout/fragment_question_satisfied_0".equals(tag)) {
					// CounterItemBinding serves the satisfied question.
					return new CounterItemBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_question_satisfied is invalid. Received: " + tag);
			}
		case 89: {
				if ("layout/fragment_question_stress_management_0".equals(tag)) {
					// OnboardingTextBindingImpl serves the stress management question.
					return new OnboardingTextBindingImpl(view);
				}
				throw new IllegalArgumentException("The tag for fragment_question_stress_management is invalid. Received: " + tag);
			}
		case 90: {
				if ("layout/fragment_question_take_shortcut_0".equals(tag)) {
					// SummaryCardBinding serves the take shortcut question.
					return new SummaryCardBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_question_take_shortcut is invalid. Received: " + tag);
			}
		case 91: {
				if ("layout/fragment_question_under_pressure_0".equals(tag)) {
					// StatsItemBinding serves the under pressure question.
					return new StatsItemBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_question_under_pressure is invalid. Received: " + tag);
			}
		case 92: {
				if ("layout/fragment_set_daily_time_0".equals(tag)) {
					// MilestoneFormBinding serves fragment_set_daily_time.
					return new MilestoneFormBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_set_daily_time is invalid. Received: " + tag);
			}
		case 93: {
				if ("layout/fragment_set_daily_time_skip_dialog_0".equals(tag)) {
					// ButtonPanelBinding serves the skip dialog for setting daily time.
					return new ButtonPanelBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_set_daily_time_skip_dialog is invalid. Received: " + tag);
			}
		case 94: {
				if ("layout/fragment_setting_0".equals(tag)) {
					// SubscriptionInfoBinding serves fragment_setting, while activity_setting in
					// case 20 uses ToolbarFragmentBinding2.
					return new SubscriptionInfoBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
			}
		case 95: {
				if ("layout/fragment_setting_edit_profile_0".equals(tag)) {
					// AccountFormBinding serves the edit profile settings fragment; the plain edit
					// profile fragment in case 59 uses EditGoalBinding.
					return new AccountFormBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_setting_edit_profile is invalid. Received: " + tag);
			}
		case 96: {
				if ("layout/fragment_setting_nav_0".equals(tag)) {
					// DisplayModeBindingImpl serves the settings navigation fragment.
					return new DisplayModeBindingImpl(view);
				}
				throw new IllegalArgumentException("The tag for fragment_setting_nav is invalid. Received: " + tag);
			}
		case 97: {
				if ("layout/fragment_sign_0".equals(tag)) {
					// SignBinding serves fragment_sign; sign in and sign up follow as separate
					// cases with their own classes.
					return new SignBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_sign is invalid. Received: " + tag);
			}
		case 98: {
				if ("layout/fragment_sign_in_0".equals(tag)) {
					// AccountSettingsBinding serves the sign in fragment.
					return new AccountSettingsBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_sign_in is invalid. Received: " + tag);
			}
		case 99: {
				if ("layout/fragment_sign_up_0".equals(tag)) {
					// SignUpFormBinding serves the sign up fragment, while the sign up activity in
					// case 23 builds ToolbarScreenBinding in place.
					return new SignUpFormBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_sign_up is invalid. Received: " + tag);
			}
		case 100: {
				if ("layout/fragment_social_0".equals(tag)) {
					// MilestoneBinding serves the social fragment.
					return new MilestoneBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_social is invalid. Received: " + tag);
			}
		case 101: {
				if ("layout/fragment_terms_of_use_0".equals(tag)) {
					// ToolbarBinding4 serves the terms of use fragment.
					return new ToolbarBinding4(view);
				}
				throw new IllegalArgumentException("The tag for fragment_terms_of_use is invalid. Received: " + tag);
			}
		case 102: {
				if ("layout/fragment_theme_color_list_0".equals(tag)) {
					// ScrollableListBinding serves the theme color list; the sticker list in case
					// 104 uses ScrollableFormBinding.
					return new ScrollableListBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_theme_color_list is invalid. Received: " + tag);
			}
		case 103: {
				if ("layout/fragment_theme_shop_0".equals(tag)) {
					// TabbedScreenBinding serves the theme shop fragment.
					return new TabbedScreenBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_theme_shop is invalid. Received: " + tag);
			}
		case 104: {
				if ("layout/fragment_theme_sticker_list_0".equals(tag)) {
					return new ScrollableFormBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_theme_sticker_list is invalid. Received: " + tag);
			}
		case 105: {
				if ("layout/fragment_timer_complete_dialog_0".equals(tag)) {
					// AdListBinding serves the timer complete dialog.
					return new AdListBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_timer_complete_dialog is invalid. Received: " + tag);
			}
		case 106: {
				if ("layout/fragment_timer_stopped_dialog_0".equals(tag)) {
					// The same class as fragment_on_boarding in case 68. One class can serve both
					// because each case hands it only the view.
					return new FrameButtonsBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_timer_stopped_dialog is invalid. Received: " + tag);
			}
		case 107: {
				if ("layout/fragment_value_of_interest_0".equals(tag)) {
					// ProgressStatusBinding serves the value of interest fragment.
					return new ProgressStatusBinding(view);
				}
				throw new IllegalArgumentException("The tag for fragment_value_of_interest is invalid. Received: " + tag);
			}
		case 108: {
				if ("layout/home_action_plan_inner_recycler_item_layout_0".equals(tag)) {
					// PlanItemBindingImpl builds this layout on its own; case 123 expects an
					// included PlanItemBinding instead, a different class.
					return new PlanItemBindingImpl(view);
				}
				throw new IllegalArgumentException("The tag for home_action_plan_inner_recycler_item_layout is invalid. Received: " + tag);
			}
		case 109: {
				if ("layout/home_action_plan_recycler_item_layout_0".equals(tag)) {
					// ActionPlanBinding serves the outer action plan recycler item.
					return new ActionPlanBinding(view);
				}
				throw new IllegalArgumentException("The tag for home_action_plan_recycler_item_layout is invalid. Received: " + tag);
			}
		case 110: {
				if ("layout/home_category_item_layout_0".equals(tag)) {
					// ItemImageBinding serves the home category item.
					return new ItemImageBinding(view);
				}
				throw new IllegalArgumentException("The tag for home_category_item_layout is invalid. Received: " + tag);
			}
		case 111: {
				if ("layout/home_fragment_new_update_bottom_sheet_dialog_layout_0".equals(tag)) {
					// ButtonRowBinding serves the new update bottom sheet.
					return new ButtonRowBinding(view);
				}
				throw new IllegalArgumentException("The tag for home_fragment_new_update_bottom_sheet_dialog_layout is invalid. Received: " + tag);
			}
		case 112: {
				if ("layout/home_more_menu_spinner_layout_0".equals(tag)) {
					// MenuItemBinding is imported from app.binding.adapter rather than
					// app.ui.binding.
					return new MenuItemBinding(view);
				}
				throw new IllegalArgumentException("The tag for home_more_menu_spinner_layout is invalid. Received: " + tag);
			}
		case 113: {
				if ("layout/home_social_user_profile_item_layout_0".equals(tag)) {
					// UserProfileBinding2 serves the home social profile item.
					return new UserProfileBinding2(view);
				}
				throw new IllegalArgumentException("The tag for home_social_user_profile_item_layout is invalid. Received: " + tag);
			}
		case 114: {
				if ("layout/home_week_calendar_item_0".equals(tag)) {
					// Four slots, 0 to 3. LinearLayoutBindingImpl here and LinearLayoutBinding in
					// case 115 are separate classes, each reading its own VIEW_ID_MAP.
					Object[] bindings = BindingMapper.mapBindings(view, 4, null, LinearLayoutBindingImpl.VIEW_ID_MAP);
					ImageView image2 = (ImageView) bindings[2];
					LinearLayout layout0 = (LinearLayout) bindings[0];
					TextView text1 = (TextView) bindings[1];
					TextView text3 = (TextView) bindings[3];
					LinearLayoutBindingImpl impl = new LinearLayoutBindingImpl(null, view, layout0);
					impl.dirtyFlags = -1L;
					((View) bindings[0]).setTag(null);
					impl.setRootTag(view);
					impl.invalidateAll();
					binding = impl;
				}
				else {
					throw new IllegalArgumentException("The tag for home_week_calendar_item is invalid. Received: " + tag);
				}
				break;
			}
		case 115: {
				if ("layout/home_week_calendar_item_2_0".equals(tag)) {
					// Seven slots, 0 to 6, with a LinearLayout root as in case 114.
					Object[] bindings = BindingMapper.mapBindings(view, 7, null, LinearLayoutBinding.VIEW_ID_MAP);
					ImageView image3 = (ImageView) bindings[3];
					ImageView image5 = (ImageView) bindings[5];
					LinearLayout layout4 = (LinearLayout) bindings[4];
					ImageView image6 = (ImageView) bindings[6];
					LinearLayout layout0 = (LinearLayout) bindings[0];
					TextView text1 = (TextView) bindings[1];
					TextView text2 = (TextView) bindings[2];
					LinearLayoutBinding impl = new LinearLayoutBinding(null, view, layout0);
					impl.dirtyFlags = -1L;
					((View) bindings[0]).setTag(null);
					impl.setRootTag(view);
					impl.invalidateAll();
					binding = impl;
				}
				else {
					throw new IllegalArgumentException("The tag for home_week_calendar_item_2 is invalid. Received: " + tag);
				}
				break;
			}
		case 116: {
				if ("layout/import_external_calendar_item_list_layout_0".equals(tag)) {
					// CalendarItemRowBinding serves each external calendar row, while the list
					// layout in case 117 uses ExternalEventBinding.
					return new CalendarItemRowBinding(view);
				}
				throw new IllegalArgumentException("The tag for import_external_calendar_item_list_layout is invalid. Received: " + tag);
			}
		case 117: {
				if ("layout/import_external_calendar_list_layout_0".equals(tag)) {
					return new ExternalEventBinding(view);
				}
				throw new IllegalArgumentException("The tag for import_external_calendar_list_layout is invalid. Received: " + tag);
			}
		case 118: {
				if ("layout/in_app_review_for_user_layout_0".equals(tag)) {
					// ButtonPairBinding serves the in-app review layout.
					return new ButtonPairBinding(view);
				}
				throw new IllegalArgumentException("The tag for in_app_review_for_user_layout is invalid. Received: " + tag);
			}
		case 119: {
				if ("layout/include_action_plan_layout_0".equals(tag)) {
					// FrameLayoutBinding is built from the view alone for this layout.
					return new FrameLayoutBinding(view);
				}
				throw new IllegalArgumentException("The tag for include_action_plan_layout is invalid. Received: " + tag);
			}
		case 120: {
				if ("layout/monthly_calendar_recycler_item_layout_0".equals(tag)) {
					// GoalItemBinding serves the monthly calendar item, and GoalItemBinding3
					// serves the monthly goal item in case 121.
					return new GoalItemBinding(view);
				}
				throw new IllegalArgumentException("The tag for monthly_calendar_recycler_item_layout is invalid. Received: " + tag);
			}
		case 121: {
				if ("layout/monthly_goal_list_recycler_item_0".equals(tag)) {
					return new GoalItemBinding3(view);
				}
				throw new IllegalArgumentException("The tag for monthly_goal_list_recycler_item is invalid. Received: " + tag);
			}
		case 122: {
				if ("layout/onboarding_set_daily_time_layout_0".equals(tag)) {
					// ActivityItemBinding serves the onboarding daily time layout.
					return new ActivityItemBinding(view);
				}
				throw new IllegalArgumentException("The tag for onboarding_set_daily_time_layout is invalid. Received: " + tag);
			}
		case 123: {
				// Four slots, 0 to 3. Both an includes table and an id table are passed, and slot
				// 1 is then read as a PlanItemBinding rather than a view.
				if ("layout/other_category_inner_recycler_item_layout_0".equals(tag)) {
					Object[] bindings = BindingMapper.mapBindings(view, 4, ActionPlanFragmentBinding.includedLayouts,
						ActionPlanFragmentBinding.sViewsWithIds);
					ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
					PlanItemBinding included1 = (PlanItemBinding) bindings[1];
					ImageButton imageButton2 = (ImageButton) bindings[2];
					ImageButton imageButton3 = (ImageButton) bindings[3];
					ActionPlanFragmentBinding impl = new ActionPlanFragmentBinding(
						null, view, layout0, included1, imageButton2, imageButton3);
					// ActionPlanFragmentBinding takes its flags through mDirtyFlags.
					impl.mDirtyFlags = -1L;
					((View) bindings[0]).setTag(null);
					// The include is linked after the root is untagged, the reverse of the anxiety
					// factor case. Both finish before setRootTag and invalidateAll.
					ViewDataBinding includedBinding = impl.planItem;
					if (includedBinding != null) {
						impl.setContainedBinding(includedBinding);
					}
					impl.setRootTag(view);
					impl.invalidateAll();
					binding = impl;
				}
				else {
					throw new IllegalArgumentException("The tag for other_category_inner_recycler_item_layout is invalid. Received: " + tag);
				}
				break;
			}
		case 124: {
				if ("layout/other_category_item_layout_0".equals(tag)) {
					// RecyclerCardBinding and RecyclerPanelBindingImpl in case 125 serve the two
					// other-category item layouts.
					return new RecyclerCardBinding(view);
				}
				throw new IllegalArgumentException("The tag for other_category_item_layout is invalid. Received: " + tag);
			}
		case 125: {
				if ("layout/other_category_item_layout_2_0".equals(tag)) {
					return new RecyclerPanelBindingImpl(view);
				}
				throw new IllegalArgumentException("The tag for other_category_item_layout_2 is invalid. Received: " + tag);
			}
		case 126: {
				if ("layout/report_burnout_depression_item_layout_0".equals(tag)) {
					// ThoughtDistortionBinding serves the burnout depression report item.
					return new ThoughtDistortionBinding(view);
				}
				throw new IllegalArgumentException("The tag for report_burnout_depression_item_layout is invalid. Received: " + tag);
			}
		case 127: {
				if ("layout/report_select_action_plan_category_layout_0".equals(tag)) {
					// TwoTextBinding2 serves the report action plan category layout.
					return new TwoTextBinding2(view);
				}
				throw new IllegalArgumentException("The tag for report_select_action_plan_category_layout is invalid. Received: " + tag);
			}
		case 128: {
				if ("layout/report_select_category_item_layout_0".equals(tag)) {
					// ImageTitleBinding serves the report category item.
					return new ImageTitleBinding(view);
				}
				throw new IllegalArgumentException("The tag for report_select_category_item_layout is invalid. Received: " + tag);
			}
		case 129: {
				if ("layout/report_test_item_layout_0".equals(tag)) {
					// TestResultBinding serves the report test item.
					return new TestResultBinding(view);
				}
				throw new IllegalArgumentException("The tag for report_test_item_layout is invalid. Received: " + tag);
			}
		case 130: {
				if ("layout/report_today_spent_time_item_layout_0".equals(tag)) {
					// SpentTimeItemBinding serves the spent time report item.
					return new SpentTimeItemBinding(view);
				}
				throw new IllegalArgumentException("The tag for report_today_spent_time_item_layout is invalid. Received: " + tag);
			}
		case 131: {
				if ("layout/report_value_of_interest_item_layout_0".equals(tag)) {
					// Four slots with ConstraintLayoutBindingImpl.VIEW_ID_MAP, apart from the
					// ConstraintLayoutBinding table in case 10.
					Object[] bindings = BindingMapper.mapBindings(view, 4, null, ConstraintLayoutBindingImpl.VIEW_ID_MAP);
					ImageView image1 = (ImageView) bindings[1];
					ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
					TextView text3 = (TextView) bindings[3];
					ImageView image2 = (ImageView) bindings[2];
					ConstraintLayoutBindingImpl impl = new ConstraintLayoutBindingImpl(
						null, view, layout0);
					impl.dirtyFlags = -1L;
					((View) bindings[0]).setTag(null);
					impl.setRootTag(view);
					impl.invalidateAll();
					binding = impl;
				}
				else {
					throw new IllegalArgumentException("The tag for report_value_of_interest_item_layout is invalid. Received: " + tag);
				}
				break;
			}
		case 132: {
				if ("layout/report_work_intensity_item_layout_0".equals(tag)) {
					// WorkIntensityBinding serves the work intensity report item.
					return new WorkIntensityBinding(view);
				}
				throw new IllegalArgumentException("The tag for report_work_intensity_item_layout is invalid. Received: " + tag);
			}
		case 133: {
				if ("layout/review_plan_detail_date_item_layout_0".equals(tag)) {
					// TitleRecyclerBinding serves the review plan date item; the detail item in
					// case 134 uses ItemCardBinding.
					return new TitleRecyclerBinding(view);
				}
				throw new IllegalArgumentException("The tag for review_plan_detail_date_item_layout is invalid. Received: " + tag);
			}
		case 134: {
				if ("layout/review_plan_detail_item_layout_0".equals(tag)) {
					return new ItemCardBinding(view);
				}
				throw new IllegalArgumentException("The tag for review_plan_detail_item_layout is invalid. Received: " + tag);
			}
		case 135: {
				if ("layout/set_a_reminder_dialog_layout_0".equals(tag)) {
					// Six slots, 0 to 5; DualButtonBinding receives only the buttons at 4 and 5.
					Object[] bindings = BindingMapper.mapBindings(view, 6, null, DualButtonBinding.sViewsWithIds);
					TextView text2 = (TextView) bindings[2];
					ImageView image3 = (ImageView) bindings[3];
					AppCompatButton button4 = (AppCompatButton) bindings[4];
					TextView text1 = (TextView) bindings[1];
					AppCompatButton button5 = (AppCompatButton) bindings[5];
					DualButtonBinding impl = new DualButtonBinding(null, view,
						button4, button5);
					impl.mDirtyFlags = -1L;
					((ConstraintLayout) bindings[0]).setTag(null);
					impl.setRootTag(view);
					impl.invalidateAll();
					binding = impl;
				}
				else {
					throw new IllegalArgumentException("The tag for set_a_reminder_dialog_layout is invalid. Received: " + tag);
				}
				break;
			}
		case 136: {
				if ("layout/set_daily_time_recycler_item_layout_0".equals(tag)) {
					// Six slots using DailyTimeEditBinding.indexById.
					Object[] bindings = BindingMapper.mapBindings(view, 6, null, DailyTimeEditBinding.indexById);
					EditText edit2 = (EditText) bindings[2];
					TextView text3 = (TextView) bindings[3];
					EditText edit4 = (EditText) bindings[4];
					TextView text5 = (TextView) bindings[5];
					TextView text1 = (TextView) bindings[1];
					// The two EditTexts go in as slot 2 then slot 4, followed by the text from
					// slot 1.
					DailyTimeEditBinding impl = new DailyTimeEditBinding(null,
						view, edit2, edit4, text1);
					impl.dirtyFlags = -1L;
					((View) bindings[1]).setTag(null);
					((ConstraintLayout) bindings[0]).setTag(null);
					impl.setRootTag(view);
					impl.invalidateAll();
					binding = impl;
				}
				else {
					throw new IllegalArgumentException("The tag for set_daily_time_recycler_item_layout is invalid. Received: " + tag);
				}
				break;
			}
		case 137: {
				if ("layout/social_notification_list_item_layout_0".equals(tag)) {
					// LanbeRaItemBinding serves the social notification item; keep the name as
					// written.
					return new LanbeRaItemBinding(view);
				}
				throw new IllegalArgumentException("The tag for social_notification_list_item_layout is invalid. Received: " + tag);
			}
		case 138: {
				if ("layout/social_user_list_item_layout_0".equals(tag)) {
					Object[] bindings = BindingMapper.mapBindings(view, 4, null, ToolbarBinding2.viewIdToIndex);
					TextView text2 = (TextView) bindings[2];
					ImageView image1 = (ImageView) bindings[1];
					TextView text3 = (TextView) bindings[3];
					// Same shape as case 32: view first, null last, with the image from slot 1
					// ahead of the text from slot 2.
					ToolbarBinding2 impl = new ToolbarBinding2(view, image1,
						text2, null);
					impl.dirtyFlags = -1L;
					((ConstraintLayout) bindings[0]).setTag(null);
					((View) bindings[2]).setTag(null);
					((View) bindings[1]).setTag(null);
					impl.setRootTag(view);
					impl.invalidateAll();
					binding = impl;
				}
				else {
					throw new IllegalArgumentException("The tag for social_user_list_item_layout is invalid. Received: " + tag);
				}
				break;
			}
		case 139: {
				if ("layout/theme_apply_ad_dialog_0".equals(tag)) {
					// ButtonFrameBindingImpl serves the theme ad dialog, apart from
					// ButtonFrameBinding in case 47.
					return new ButtonFrameBindingImpl(view);
				}
				throw new IllegalArgumentException("The tag for theme_apply_ad_dialog is invalid. Received: " + tag);
			}
		case 140: {
				if ("layout/theme_shop_color_circle_item_layout_0".equals(tag)) {
					// The same class that case 141 expects to find as an include at slot 3.
					return new IconGridBinding(view);
				}
				throw new IllegalArgumentException("The tag for theme_shop_color_circle_item_layout is invalid. Received: " + tag);
			}
		case 141: {
				if ("layout/theme_shop_color_list_item_layout_0".equals(tag)) {
					// Six slots, 0 to 5, with both an includes table and an id table, as in case
					// 123; slot 3 is then read as an IconGridBinding.
					Object[] bindings = BindingMapper.mapBindings(view, 6, ThemeColorBinding.CHILD_BINDING_INCLUDE,
						ThemeColorBinding.VIEW_ID_MAP);
					ImageButton imageButton4 = (ImageButton) bindings[4];
					IconGridBinding included3 = (IconGridBinding) bindings[3];
					HorizontalScrollView scroll5 = (HorizontalScrollView) bindings[5];
					TextView text1 = (TextView) bindings[1];
					ThemeColorBinding impl = new ThemeColorBinding(null,
						view, included3, text1);
					impl.dirtyFlags = -1L;
					((ConstraintLayout) bindings[0]).setTag(null);
					((ConstraintLayout) bindings[2]).setTag(null);
					// In this case the link sits between clearing the tags of slots 0 and 2 and
					// clearing that of slot 1.
					ViewDataBinding includedBinding = impl.innerBinding;
					if (includedBinding != null) {
						impl.setContainedBinding(includedBinding);
					}
					((View) bindings[1]).setTag(null);
					impl.setRootTag(view);
					impl.invalidateAll();
					binding = impl;
				}
				else {
					throw new IllegalArgumentException("The tag for theme_shop_color_list_item_layout is invalid. Received: " + tag);
				}
				break;
			}
		case 142: {
				if ("layout/theme_shop_sticker_list_item_layout_0".equals(tag)) {
					// Eleven slots, 0 to 10. The five images 1 to 5 go in ascending order, then
					// the button at 8, the layout at 10, and the texts 7 and 6.
					Object[] bindings = BindingMapper.mapBindings(view, 11, null, ThemeStickerBinding.viewsWithIds);
					ImageView image1 = (ImageView) bindings[1];
					ImageView image2 = (ImageView) bindings[2];
					ImageView image3 = (ImageView) bindings[3];
					ImageView image4 = (ImageView) bindings[4];
					ImageView image5 = (ImageView) bindings[5];
					AppCompatButton button8 = (AppCompatButton) bindings[8];
					ConstraintLayout layout10 = (ConstraintLayout) bindings[10];
					HorizontalScrollView scroll9 = (HorizontalScrollView) bindings[9];
					TextView text7 = (TextView) bindings[7];
					TextView text6 = (TextView) bindings[6];
					ThemeStickerBinding impl = new ThemeStickerBinding(null,
						view, image1, image2, image3, image4, image5, button8, layout10, text7, text6);
					impl.dirtyFlags = -1L;
					((ConstraintLayout) bindings[0]).setTag(null);
					((View) bindings[1]).setTag(null);
					((View) bindings[2]).setTag(null);
					((View) bindings[3]).setTag(null);
					((View) bindings[4]).setTag(null);
					((View) bindings[5]).setTag(null);
					((View) bindings[8]).setTag(null);
					((View) bindings[7]).setTag(null);
					((View) bindings[6]).setTag(null);
					// Slots 0 to 8 all lose their tags above; slots 9 and 10 keep theirs.
					impl.setRootTag(view);
					impl.invalidateAll();
					binding = impl;
				}
				else {
					throw new IllegalArgumentException("The tag for theme_shop_sticker_list_item_layout is invalid. Received: " + tag);
				}
				break;
			}
		case 143: {
				if ("layout/timer_focusing_sound_bottom_sheet_dialog_0".equals(tag)) {
					// Eight slots, 0 to 7. The root at slot 0 is cast to NestedScrollView, the
					// only root of that type in this mapper.
					Object[] bindings = BindingMapper.mapBindings(view, 8, null, ContentListBinding.viewIndexes);
					ImageView image6 = (ImageView) bindings[6];
					ConstraintLayout layout3 = (ConstraintLayout) bindings[3];
					ImageView image4 = (ImageView) bindings[4];
					TextView text5 = (TextView) bindings[5];
					TextView text2 = (TextView) bindings[2];
					RecyclerView recycler7 = (RecyclerView) bindings[7];
					TextView text1 = (TextView) bindings[1];
					ContentListBinding impl = new ContentListBinding(
						null, view, layout3, recycler7);
					impl.dirtyFlags = -1L;
					((NestedScrollView) bindings[0]).setTag(null);
					impl.setRootTag(view);
					impl.invalidateAll();
					binding = impl;
				}
				else {
					throw new IllegalArgumentException("The tag for timer_focusing_sound_bottom_sheet_dialog is invalid. Received: " + tag);
				}
				break;
			}
		case 144: {
				if ("layout/todo_action_plan_subtask_item_0".equals(tag)) {
					// Four slots, 0 to 3, with the table from a Kotlin companion getter.
					Object[] bindings = BindingMapper.mapBindings(view, 4, null, SubTaskItemBinding2.Companion.getSViewsWithIds());
					CheckBox checkBox1 = (CheckBox) bindings[1];
					TextView text3 = (TextView) bindings[3];
					TextView text2 = (TextView) bindings[2];
					SubTaskItemBinding2 impl = new SubTaskItemBinding2(null, view,
						checkBox1, text3, text2);
					// A setter, as in cases 45 and 46.
					impl.setDirtyFlags(-1L);
					((ConstraintLayout) bindings[0]).setTag(null);
					((View) bindings[1]).setTag(null);
					((View) bindings[2]).setTag(null);
					impl.setRootTag(view);
					impl.invalidateAll();
					binding = impl;
				}
				else {
					throw new IllegalArgumentException("The tag for todo_action_plan_subtask_item is invalid. Received: " + tag);
				}
				break;
			}
		case 145: {
				if ("layout/todo_category_item_layout_0".equals(tag)) {
					// Nine slots, 0 to 8, using CategoryItemBinding4.VIEW_IDS.
					Object[] bindings = BindingMapper.mapBindings(view, 9, null, CategoryItemBinding4.VIEW_IDS);
					ImageView image5 = (ImageView) bindings[5];
					ImageView image4 = (ImageView) bindings[4];
					TextView text6 = (TextView) bindings[6];
					RecyclerView recycler8 = (RecyclerView) bindings[8];
					ImageButton imageButton2 = (ImageButton) bindings[2];
					TextView text7 = (TextView) bindings[7];
					LinearLayout layout3 = (LinearLayout) bindings[3];
					TextView text1 = (TextView) bindings[1];
					// Seven views follow null and view; only slots 2, 1 and 0 are untagged below.
					CategoryItemBinding4 impl = new CategoryItemBinding4(null, view, image5,
						image4, text6, recycler8, imageButton2, text7, text1);
					impl.dirtyFlags = -1L;
					((View) bindings[2]).setTag(null);
					((View) bindings[1]).setTag(null);
					((ConstraintLayout) bindings[0]).setTag(null);
					impl.setRootTag(view);
					impl.invalidateAll();
					binding = impl;
				}
				else {
					throw new IllegalArgumentException("The tag for todo_category_item_layout is invalid. Received: " + tag);
				}
				break;
			}
		case 146: {
				if ("layout/todo_save_dialog_action_plan_subtask_item_layout_0".equals(tag)) {
					// SubTaskBinding serves the save dialog subtask item, while the plain subtask
					// item in case 144 builds SubTaskItemBinding2 in place.
					return new SubTaskBinding(view);
				}
				throw new IllegalArgumentException("The tag for todo_save_dialog_action_plan_subtask_item_layout is invalid. Received: " + tag);
			}
		case 147: {
				// Index 147 comes from the one map entry keyed by R.layout.activity_translate_v2,
				// and it reaches this method because (147 - 1) / 50 is 2.
				if ("layout/activity_translate_v2_0".equals(tag)) {
					return new ActivityTranslateV2Binding(view);
				}
				throw new IllegalArgumentException("The tag for activity_translate_v2 is invalid. Received: " + tag);
			}
		}
		// Reached after an in-place case breaks, or for an index outside 51 to 147, which leaves
		// binding null.
		return binding;
	}

	@Override
	public final List<DataBinderMapper> collectDependencies() {
		// A new list is built on each call, holding the base adapters mapper as the one dependency
		// the library can also consult.
		ArrayList<DataBinderMapper> list = new ArrayList<>(1);
		list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		return list;
	}

	@Override
	public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
		// An id never put in the static block reads as 0, so an unknown layout skips the tag check
		// and returns null.
		int localId = idIndexMap.get(layoutId);
		ViewDataBinding binding = null;
		if (localId > 0) {
			// The tag is checked only for known layouts. A null tag throws here before any case
			// runs; a wrong non-null tag throws IllegalArgumentException inside the case.
			Object tag = view.getTag();
			if (tag == null) {
				throw new RuntimeException("view must have a tag");
			}
			// Layouts are dispatched in groups of 50.
			switch ((localId - 1) / 50) {
				// Worked values: localId 1 gives 0 / 50 and 50 gives 49 / 50, both 0; 51 gives 1;
				// 101 and 147 give 2.
				case 0:{
					binding = bindInflatedView(view, localId, tag);
					break;
				}
				case 1:{
					binding = bindInflatedView2(view, localId, tag);
					break;
				}
				// Group 2 uses the same method as group 1, since bindInflatedView2 holds cases 51
				// through 147. An index above 150 would give 3, match no case here, and leave
				// binding null.
				case 2:{
					binding = bindInflatedView2(view, localId, tag);
					break;
				}
			}
		}
		return binding;
	}

	@Override
	public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
		// An empty array returns before views[0] is read, which would otherwise throw
		// ArrayIndexOutOfBoundsException.
		if (views.length == 0) {
			return null;
		}
		// Only a known layout whose first view has no tag throws; the remaining views are not
		// checked, and every path ends by returning null.
		if (idIndexMap.get(layoutId) > 0 && views[0].getTag() == null) {
			throw new RuntimeException("view must have a tag");
		}
		return null;
	}
	/**
	 * The layout id for a root tag "layout/<name>_0", or 0 when the tag names no layout this
	 * mapper binds.
	 */
	@Override
	public final int getLayoutId(String tag) {
		// A tag without the prefix or the suffix yields 0 without any reflection, and a null tag
		// yields 0 instead of throwing.
		if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
			return 0;
		}
		// Worked example: "layout/activity_main_0" is 22 characters long, and substring(7, 20)
		// gives "activity_main". The shortest tag that passes the check, "layout/_0", gives an
		// empty name, whose field lookup fails and yields 0.
		String name = tag.substring("layout/".length(), tag.length() - 2);
		try {
			// Reads the public static int field of that name from R.layout; passing null to getInt
			// works because the field is static.
			int layoutId = R.layout.class.getField(name).getInt(null);
			// A layout that exists in R.layout but has no entry in idIndexMap still yields 0, so
			// an id comes back only for layouts this mapper binds.
			return idIndexMap.get(layoutId) > 0 ? layoutId : 0;
		} catch (ReflectiveOperationException e) {
			return 0;
		}
	}

	/** The app's layouts bind no variables by BR id, so no BR name is known here. */
	@Override
	public final String convertBrIdToString(int id) {
		return null;
	}
}
