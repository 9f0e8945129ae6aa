/*
 * Holds the views of a large screen layout as public final fields, plus one mutable view model
 * reference. The layout includes a drawer, a toolbar, a text input and two RecyclerViews. A
 * subclass passes thirty views by position to the constructor, which first looks up three more
 * views by id in the root view and then stores the thirty in field order. No behaviour lives here:
 * callers read the fields and assign mViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import analytics2.ChatSendBinding;
import app.bridge2.MultiDelegate;
import app.chatbot.PlannerViewModel;
import binding.BindingMapper;

public abstract class MainScreenBinding extends BindingMapper {
    // Found by id in the constructor; the layout's binding slots hold the others.
    public final androidx.constraintlayout.widget.ConstraintLayout chatInputLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout suggestionLayout;
    // Found by id in the constructor; the layout's binding slots hold the others.
    public final android.widget.ImageButton menuButton;
    /**
     * The only non-final field; it stays null until something outside this class assigns it, so
     * readers must handle null.
     */
    public PlannerViewModel mViewModel;
    public final ConstraintLayout base;
    public final LottieAnimationView pb;
    public final TextView title;
    public final TextView subtitle;
    public final TextView index;
    public final TextView textView;
    public final TextView pageWidget;
    public final HorizontalScrollView horizontalScroll;
    public final TextView dropdown;
    public final DrawerLayout drawerLayout;
    public final MultiDelegate container;
    public final ChatSendBinding pager;
    public final EditText inputText;
    public final ConstraintLayout idlayout;
    public final LinearLayout chatLog;
    public final TextView run;
    public final TextView firstText;
    public final TextView secondText;
    public final HorizontalScrollView filterScroll;
    public final ImageButton firstButton;
    public final View separator;
    public final RecyclerView chatBotRecycler;
    public final RecyclerView secondRecyclerView;
    public final ImageButton nextButton;
    public final ImageButton thirdButton;
    public final ImageView imageView;
    public final ImageButton chatBotSttBtn;
    public final TextView label;
    public final Toolbar toolbar;
    public final LottieAnimationView overlayAnimation;

    /**
     * Thirty views are assigned purely by position. Many share a type: ten TextViews, four
     * ImageButtons, and two each of RecyclerView, LottieAnimationView, HorizontalScrollView and
     * ConstraintLayout. Swapping two same-typed arguments still compiles but binds the wrong view.
     * For example, position 22 becomes chatBotRecycler and position 23 becomes secondRecyclerView.
     */
    public MainScreenBinding(Object obj, View view, ConstraintLayout constraintLayout, LottieAnimationView lottieAnimationView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, HorizontalScrollView horizontalScrollView, TextView textView6, DrawerLayout drawerLayout, MultiDelegate multiDelegate, ChatSendBinding chatSendBinding, EditText editText, ConstraintLayout constraintLayout2, LinearLayout linearLayout, TextView textView7, TextView textView8, TextView textView9, HorizontalScrollView horizontalScrollView2, ImageButton imageButton, View view2, RecyclerView recyclerView, RecyclerView recyclerView2, ImageButton imageButton2, ImageButton imageButton3, ImageView imageView, ImageButton imageButton4, TextView textView10, Toolbar toolbar2, LottieAnimationView lottieAnimationView2) {
        // The thirty positional arguments fill the fields in exactly the order they are declared,
        // from base through overlayAnimation. The field list therefore tells you which argument
        // position lands where.
        super(view, 11, obj);
        this.chatInputLayout = view.findViewById(com.brivotra.android.milestone.R.id.chat_input_layout);
        this.suggestionLayout = view.findViewById(com.brivotra.android.milestone.R.id.suggestion_layout);
        // menuButton is looked up the same way and is null when the layout lacks it.
        this.menuButton = view.findViewById(com.brivotra.android.milestone.R.id.menu_button);
        this.base = constraintLayout;
        // pb takes the first LottieAnimationView argument and overlayAnimation takes the last;
        // mixing them up still compiles.
        this.pb = lottieAnimationView;
        this.title = textView;
        this.subtitle = textView2;
        this.index = textView3;
        this.textView = textView4;
        this.pageWidget = textView5;
        // textView5 ends up as pageWidget, then the first HorizontalScrollView becomes
        // horizontalScroll before textView6 becomes dropdown. The second HorizontalScrollView, at
        // position nineteen, becomes filterScroll.
        this.horizontalScroll = horizontalScrollView;
        this.dropdown = textView6;
        this.drawerLayout = drawerLayout;
        // container has type MultiDelegate and pager has type ChatSendBinding, and both are stored
        // exactly as passed.
        this.container = multiDelegate;
        this.pager = chatSendBinding;
        this.inputText = editText;
        this.idlayout = constraintLayout2;
        this.chatLog = linearLayout;
        // textView7, textView8 and textView9 become run, firstText and secondText, and textView10,
        // much later in the list, becomes label.
        this.run = textView7;
        this.firstText = textView8;
        this.secondText = textView9;
        this.filterScroll = horizontalScrollView2;
        // The four ImageButtons are not consecutive. imageButton becomes firstButton, and
        // imageButton2 and imageButton3 become nextButton and thirdButton. The ImageView comes
        // next, and then imageButton4 becomes chatBotSttBtn.
        this.firstButton = imageButton;
        // separator accepts any View, so a wrong argument at this position compiles whatever its
        // view type.
        this.separator = view2;
        this.chatBotRecycler = recyclerView;
        this.secondRecyclerView = recyclerView2;
        this.nextButton = imageButton2;
        this.thirdButton = imageButton3;
        this.imageView = imageView;
        this.chatBotSttBtn = imageButton4;
        this.label = textView10;
        this.toolbar = toolbar2;
        this.overlayAnimation = lottieAnimationView2;
    }
}
