package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import binding.BindingMapper;
import com.airbnb.lottie.LottieAnimationView;
import com.brivotra.android.milestone.R;
import com.brivotra.android.milestone.model.ChatItem;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding of one chatbot message row (chat_bot_item_type_model_layout): the message text, the
 * four suggested questions and the pickers and actions shown with them. The row shows chatItem
 * laid out for mode.
 */
public abstract class ChatBinding extends BindingMapper {
    public final ConstraintLayout chatContainer;
    public final AppCompatButton sendButton;
    public final TextView questionOne;
    public final TextView questionTwo;
    public final TextView questionThree;
    public final TextView questionFour;
    public final ConstraintLayout questionsLayout;
    public final HorizontalScrollView scrollView;
    public final DatePicker datePicker;
    public final LottieAnimationView lottieView;
    public final HorizontalScrollView scrollView2;
    public final ImageView iconView;
    public final View divider;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ShimmerFrameLayout shimmerLayout;
    public final ImageButton backButton;
    public final ImageButton closeButton;
    public final ImageView avatarView;
    public final ImageView avatarBadge;
    public final ImageButton actionOne;
    public final ImageButton actionTwo;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final ImageButton actionThree;
    public final TextView labelThree;
    public final TextView labelFour;
    public final ImageButton actionFour;
    public final TextView hintOne;
    public final TextView hintTwo;
    public final HorizontalScrollView timeScroll;
    public final TimePicker timePicker;
    public final LottieAnimationView lottieTwo;
    public final TextView roleView;

    protected ChatItem mChatItem;
    protected String mode;

    protected ChatBinding(Object bindingComponent, View root,
            ConstraintLayout chatContainer,
            AppCompatButton sendButton,
            TextView questionOne,
            TextView questionTwo,
            TextView questionThree,
            TextView questionFour,
            ConstraintLayout questionsLayout,
            HorizontalScrollView scrollView,
            DatePicker datePicker,
            LottieAnimationView lottieView,
            HorizontalScrollView scrollView2,
            ImageView iconView,
            View divider,
            ImageView imageOne,
            ImageView imageTwo,
            ShimmerFrameLayout shimmerLayout,
            ImageButton backButton,
            ImageButton closeButton,
            ImageView avatarView,
            ImageView avatarBadge,
            ImageButton actionOne,
            ImageButton actionTwo,
            TextView labelOne,
            TextView labelTwo,
            ImageButton actionThree,
            TextView labelThree,
            TextView labelFour,
            ImageButton actionFour,
            TextView hintOne,
            TextView hintTwo,
            HorizontalScrollView timeScroll,
            TimePicker timePicker,
            LottieAnimationView lottieTwo,
            TextView roleView) {
        super(root, 0, bindingComponent);
        this.chatContainer = chatContainer;
        this.sendButton = sendButton;
        this.questionOne = questionOne;
        this.questionTwo = questionTwo;
        this.questionThree = questionThree;
        this.questionFour = questionFour;
        this.questionsLayout = questionsLayout;
        this.scrollView = scrollView;
        this.datePicker = datePicker;
        this.lottieView = lottieView;
        this.scrollView2 = scrollView2;
        this.iconView = iconView;
        this.divider = divider;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.shimmerLayout = shimmerLayout;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.avatarView = avatarView;
        this.avatarBadge = avatarBadge;
        this.actionOne = actionOne;
        this.actionTwo = actionTwo;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.actionThree = actionThree;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.actionFour = actionFour;
        this.hintOne = hintOne;
        this.hintTwo = hintTwo;
        this.timeScroll = timeScroll;
        this.timePicker = timePicker;
        this.lottieTwo = lottieTwo;
        this.roleView = roleView;
    }

    public abstract void setChatItem(ChatItem chatItem);

    public abstract void setMode(String mode);

    public static ChatBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.chat_bot_item_type_model_layout, root, attachToRoot);
    }
}
