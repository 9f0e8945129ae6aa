/*
 * Handles view-management messages for an AdContainer, and the type given at construction picks
 * the action. Type 0 creates a video view and 1 removes it, 4 creates an editable text view or a
 * button and 5 removes it, 6 creates an image view, and any other type removes an image. Types 2
 * and 3 post a ControllerTask to AdUtils instead. Every branch first asks canHandle and does
 * nothing if the container rejects the message. A create branch reads geometry and settings from
 * the message data and adds the view hidden. It passes each action handler with its name to m_2.c
 * and to the container's listeners and listenerTypes, then stores the view in a per-kind map and
 * in viewsById. A remove branch takes the id out of both maps.
 */
package ads;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.dispatch2.BoolToStringFormatter;
import alarm.AppUtils;

import com.iab.omid.library.adcolony.adsession.FriendlyObstructionPurpose;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.Executors;

public final class ViewCommand implements MessageHandler {

    /**
     * Fixed at construction and only read by handle to pick a branch: 0 through 6 have their own
     * cases and every other value falls to the image-removal default.
     */
    public final int type;
    public final AdContainer container;

    public ViewCommand(AdContainer adContainer, int type) {
        this.type = type;
        this.container = adContainer;
    }

    @Override // ads.MessageHandler
    public final void handle(AdEventLogger adEventLogger) {
        switch (this.type) {
            case 0:
                AdContainer adContainer = this.container;
                if (adContainer.canHandle(adEventLogger)) {
                    // The message's "id" is the key under which the new view is stored in
                    // videoViews and viewsById, and a later removal message must carry the same
                    // id.
                    int videoId = adEventLogger.data.getInt("id");
                    VideoAdView videoAdView = new VideoAdView(adContainer.getContext());
                    videoAdView.isActive = true;
                    videoAdView.paint = new Paint();
                    // Flag 1 is Paint.ANTI_ALIAS_FLAG, so the second paint draws with
                    // anti-aliasing.
                    videoAdView.paint2 = new Paint(1);
                    videoAdView.rect = new RectF();
                    videoAdView.params = new EventParams();
                    // Each video view gets its own single-thread executor, which the removal
                    // branch shuts down.
                    videoAdView.executor = Executors.newSingleThreadExecutor();
                    videoAdView.container = adContainer;
                    videoAdView.viewId = videoId;
                    // The view receives its own surface texture callbacks, so it is set up before
                    // being attached to the container below.
                    videoAdView.setSurfaceTextureListener(videoAdView);
                    EventParams eventParams = adEventLogger.data;
                    videoAdView.adSessionId = eventParams.getString("ad_session_id");
                    videoAdView.containerX = eventParams.getInt("x");
                    videoAdView.containerY = eventParams.getInt("y");
                    videoAdView.viewWidth = eventParams.getInt("width");
                    videoAdView.viewHeight = eventParams.getInt("height");
                    videoAdView.timerEnabled = eventParams.getBoolean("enable_timer");
                    videoAdView.progressEnabled = eventParams.getBoolean("enable_progress");
                    videoAdView.filePath = eventParams.getString("filepath");
                    videoAdView.videoWidth = eventParams.getInt("video_width");
                    videoAdView.videoHeight = eventParams.getInt("video_height");
                    com.facebook.appevents.m_2.d().l().getClass();
                    // The display scale read here is used only to size the progress bar in this
                    // branch.
                    videoAdView.scale = CacheClock.getScale();
                    BoolToStringFormatter.log(0, 3, "Original video dimensions = " + videoAdView.videoWidth + "x" + videoAdView.videoHeight, true);
                    // The view is added hidden, so it does not show until something changes its
                    // visibility.
                    videoAdView.setVisibility(View.INVISIBLE);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(videoAdView.viewWidth, videoAdView.viewHeight);
                    layoutParams.setMargins(videoAdView.containerX, videoAdView.containerY, 0, 0);
                    // With gravity 0 the FrameLayout places the child by its left and top margins,
                    // so x and y act as offsets from the container's top-left corner; x=20, y=40
                    // puts the view's corner 20 px right of and 40 px below the container's
                    // top-left.
                    layoutParams.gravity = 0;
                    adContainer.addView(videoAdView, layoutParams);
                    if (videoAdView.progressEnabled) {
                        Context context = com.facebook.appevents.m_2.a;
                        // The progress bar is added only when it is enabled and m_2.a holds a
                        // context; otherwise the video gets no bar and progressBar stays unset.
                        if (context != null) {
                            videoAdView.progressBar = new ProgressBar(context);
                            // The bar is a square 100 px times the display scale, truncated to
                            // int; a scale of 2.625 gives 262 x 262. Gravity 17 is Gravity.CENTER,
                            // so it sits in the middle of the container.
                            int progressSize = (int) (videoAdView.scale * 100.0f);
                            adContainer.addView(videoAdView.progressBar, new FrameLayout.LayoutParams(progressSize, progressSize, 17));
                        }
                    }
                    videoAdView.mediaPlayer = new MediaPlayer();
                    // isPrepared stays false until the player reports it is prepared through the
                    // listener set below.
                    videoAdView.isPrepared = false;
                    try {
                        // Any path starting with "http", "https" included, is passed to the player
                        // as a URL; everything else is opened as a local file.
                        if (!videoAdView.filePath.startsWith("http")) {
                            FileInputStream videoStream = new FileInputStream(videoAdView.filePath);
                            try {
                                videoAdView.mediaPlayer.setDataSource(videoStream.getFD());
                            } finally {
                                // The stream is closed as soon as setDataSource returns or throws,
                                // because only its file descriptor is handed to the player.
                                videoStream.close();
                            }
                        } else {
                            // isRemote marks the view as playing from a URL rather than from a
                            // file.
                            videoAdView.isRemote = true;
                            videoAdView.mediaPlayer.setDataSource(videoAdView.filePath);
                        }
                        videoAdView.mediaPlayer.setOnErrorListener(videoAdView);
                        videoAdView.mediaPlayer.setOnPreparedListener(videoAdView);
                        videoAdView.mediaPlayer.setOnCompletionListener(videoAdView);
                        // prepareAsync returns at once; the prepared, error or completion
                        // callbacks on the view run later.
                        videoAdView.mediaPlayer.prepareAsync();
                    } catch (IOException e) {
                        com.facebook.appevents.m_2.d().n().p(0, 0, "Failed to create/prepare MediaPlayer: " + e.toString(), false);
                        videoAdView.fail();
                    }
                    // Each action is registered globally and remembered by the container
                    ViewActionHandler playHandler = new ViewActionHandler(videoAdView, 0);
                    com.facebook.appevents.m_2.c("VideoView.play", playHandler);
                    // Each handler is passed with its action name to m_2.c and also added to the
                    // container's listeners, and the number given to ViewActionHandler goes with
                    // that name: 0 play, 1 set_bounds, 2 set_visible, 3 pause, 4 seek_to_time, 5
                    // set_volume.
                    adContainer.listeners.add(playHandler);
                    ViewActionHandler boundsHandler = new ViewActionHandler(videoAdView, 1);
                    com.facebook.appevents.m_2.c("VideoView.set_bounds", boundsHandler);
                    adContainer.listeners.add(boundsHandler);
                    ViewActionHandler visibleHandler = new ViewActionHandler(videoAdView, 2);
                    com.facebook.appevents.m_2.c("VideoView.set_visible", visibleHandler);
                    adContainer.listeners.add(visibleHandler);
                    ViewActionHandler pauseHandler = new ViewActionHandler(videoAdView, 3);
                    com.facebook.appevents.m_2.c("VideoView.pause", pauseHandler);
                    adContainer.listeners.add(pauseHandler);
                    ViewActionHandler seekHandler = new ViewActionHandler(videoAdView, 4);
                    com.facebook.appevents.m_2.c("VideoView.seek_to_time", seekHandler);
                    adContainer.listeners.add(seekHandler);
                    ViewActionHandler volumeHandler = new ViewActionHandler(videoAdView, 5);
                    com.facebook.appevents.m_2.c("VideoView.set_volume", volumeHandler);
                    adContainer.listeners.add(volumeHandler);
                    // The names are appended in the same order as the handlers were added to
                    // listeners, so within this batch the i-th name and the i-th handler belong
                    // together.
                    adContainer.listenerTypes.add("VideoView.play");
                    adContainer.listenerTypes.add("VideoView.set_bounds");
                    adContainer.listenerTypes.add("VideoView.set_visible");
                    adContainer.listenerTypes.add("VideoView.pause");
                    adContainer.listenerTypes.add("VideoView.seek_to_time");
                    adContainer.listenerTypes.add("VideoView.set_volume");
                    // Storing the view under the id in both videoViews and viewsById is what lets
                    // the removal branch find it; removal needs both entries.
                    adContainer.videoViews.put(videoId, videoAdView);
                    adContainer.viewsById.put(videoId, videoAdView);
                    // The video view is added as a friendly obstruction with purpose OTHER.
                    adContainer.addObstruction(videoAdView, FriendlyObstructionPurpose.OTHER);
                    return;
                }
                return;
            case 1:
                AdContainer adContainer2 = this.container;
                if (adContainer2.canHandle(adEventLogger)) {
                    int removedVideoId = adEventLogger.data.getInt("id");
                    View removedView = adContainer2.viewsById.remove(Integer.valueOf(removedVideoId));
                    // Both maps are cleared before the check, so an id held in only one of them is
                    // still removed from that one.
                    VideoAdView removedVideo = adContainer2.videoViews.remove(Integer.valueOf(removedVideoId));
                    // For an unknown or partly registered id, the message type and the id
                    // as a string are reported to AdSessionRegistry as an invalid id, and nothing
                    // is removed from the layout.
                    if (removedView == null || removedVideo == null) {
                        com.facebook.appevents.m_2.d().k().getClass();
                        String removedVideoKey = AppUtils.concatWithInt("", removedVideoId);
                        String videoMessageType = adEventLogger.type;
                        AdSessionRegistry.reportMissing(videoMessageType, removedVideoKey);
                    } else {
                        // The player is released only if it was created, and the timer is only
                        // flagged to stop when one exists; neither step detaches the view.
                        if (removedVideo.mediaPlayer != null) {
                            removedVideo.release();
                        }
                        if (removedVideo.timer != null) {
                            removedVideo.timerStopped = true;
                        }
                        // shutdown lets tasks already submitted to the executor finish but stops
                        // it from accepting new ones, and the view is then taken out of the
                        // layout.
                        removedVideo.executor.shutdown();
                        adContainer2.removeView(removedVideo);
                    }
                    return;
                }
                return;
            case 2:
                AdContainer adContainer3 = this.container;
                if (adContainer3.canHandle(adEventLogger)) {
                    // Types 2 and 3 do their work in a ControllerTask, with codes 4 and 5, that
                    // receives this handler and the message, and they post it through AdUtils.post
                    // after the same canHandle check.
                    AdUtils.post(new ControllerTask(4, this, adEventLogger));
                    return;
                }
                return;
            case 3:
                AdContainer adContainer4 = this.container;
                if (adContainer4.canHandle(adEventLogger)) {
                    AdUtils.post(new ControllerTask(5, this, adEventLogger));
                    return;
                }
                return;
            case 4:
                AdContainer adContainer5 = this.container;
                if (adContainer5.canHandle(adEventLogger)) {
                    EventParams eventParams2 = adEventLogger.data;
                    int textId = eventParams2.getInt("id");
                    TextView textView;
                    // "editable" decides between a TextAdView, which gets the full text settings
                    // and action handlers, and a ButtonView, which is set up from the message
                    // itself.
                    if (eventParams2.getBoolean("editable")) {
                        TextAdView textAdView = new TextAdView(adContainer5.getContext());
                        textView = textAdView;
                        textAdView.viewId = textId;
                        textAdView.container = adContainer5;
                        EventParams textParams = adEventLogger.data;
                        textAdView.adSessionId = textParams.getString("ad_session_id");
                        textAdView.containerX = textParams.getInt("x");
                        textAdView.containerY = textParams.getInt("y");
                        textAdView.viewWidth = textParams.getInt("width");
                        textAdView.viewHeight = textParams.getInt("height");
                        textAdView.fontFamily = textParams.getInt("font_family");
                        textAdView.fontStyle = textParams.getInt("font_style");
                        textAdView.fontSize = textParams.getInt("font_size");
                        textAdView.backgroundColor = textParams.getString("background_color");
                        textAdView.fontColor = textParams.getString("font_color");
                        textAdView.text = textParams.getString("text");
                        textAdView.alignX = textParams.getInt("align_x");
                        textAdView.alignY = textParams.getInt("align_y");
                        // The text view starts hidden and is placed by its left and top margins in
                        // the same way as the video view.
                        textView.setVisibility(View.INVISIBLE);
                        FrameLayout.LayoutParams textLayoutParams = new FrameLayout.LayoutParams(textAdView.viewWidth, textAdView.viewHeight);
                        textLayoutParams.setMargins(textAdView.containerX, textAdView.containerY, 0, 0);
                        textLayoutParams.gravity = 0;
                        adContainer5.addView(textView, textLayoutParams);
                        // Font family: 0 default, 1 serif, 2 sans serif, 3 monospace
                        int fontFamily = textAdView.fontFamily;
                        if (fontFamily == 0) {
                            textView.setTypeface(Typeface.DEFAULT);
                        } else if (fontFamily == 1) {
                            textView.setTypeface(Typeface.SERIF);
                        } else if (fontFamily == 2) {
                            textView.setTypeface(Typeface.SANS_SERIF);
                        } else if (fontFamily == 3) {
                            textView.setTypeface(Typeface.MONOSPACE);
                        }
                        int fontStyle = textAdView.fontStyle;
                        // The style is applied to the current typeface, so the family chosen above
                        // is kept; family 3 with style 1 gives bold monospace. Values outside 0 to
                        // 3 change nothing.
                        if (fontStyle == 0) {
                            textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
                        } else if (fontStyle == 1) {
                            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                        } else if (fontStyle == 2) {
                            textView.setTypeface(textView.getTypeface(), Typeface.ITALIC);
                        } else if (fontStyle == 3) {
                            textView.setTypeface(textView.getTypeface(), Typeface.BOLD_ITALIC);
                        }
                        textView.setText(textAdView.text);
                        // TextView.setTextSize(float) reads the size in scaled pixels, so
                        // font_size 14 is 14 sp.
                        textView.setTextSize(textAdView.fontSize);
                        // The horizontal gravity from align_x and the vertical gravity from
                        // align_y are ORed into one gravity value.
                        textView.setGravity(TextAdView.toGravity(true, textAdView.alignX) | TextAdView.toGravity(false, textAdView.alignY));
                        // An empty color string leaves the view's default background and text
                        // colors; only non-empty strings go through AdUtils.parseColor.
                        if (!textAdView.backgroundColor.equals("")) {
                            textView.setBackgroundColor(AdUtils.parseColor(textAdView.backgroundColor));
                        }
                        if (!textAdView.fontColor.equals("")) {
                            textView.setTextColor(AdUtils.parseColor(textAdView.fontColor));
                        }
                        // Ten handlers are set up with numbers 1 to 9 in the order listed, and
                        // align, number 0, is added last, so a handler's number differs from its
                        // position in listeners.
                        TextActionHandler textVisibleHandler = new TextActionHandler(textAdView, 1);
                        com.facebook.appevents.m_2.c("TextView.set_visible", textVisibleHandler);
                        adContainer5.listeners.add(textVisibleHandler);
                        TextActionHandler textBoundsHandler = new TextActionHandler(textAdView, 2);
                        com.facebook.appevents.m_2.c("TextView.set_bounds", textBoundsHandler);
                        adContainer5.listeners.add(textBoundsHandler);
                        TextActionHandler fontColorHandler = new TextActionHandler(textAdView, 3);
                        com.facebook.appevents.m_2.c("TextView.set_font_color", fontColorHandler);
                        adContainer5.listeners.add(fontColorHandler);
                        TextActionHandler backgroundColorHandler = new TextActionHandler(textAdView, 4);
                        com.facebook.appevents.m_2.c("TextView.set_background_color", backgroundColorHandler);
                        adContainer5.listeners.add(backgroundColorHandler);
                        TextActionHandler typefaceHandler = new TextActionHandler(textAdView, 5);
                        com.facebook.appevents.m_2.c("TextView.set_typeface", typefaceHandler);
                        adContainer5.listeners.add(typefaceHandler);
                        TextActionHandler fontSizeHandler = new TextActionHandler(textAdView, 6);
                        com.facebook.appevents.m_2.c("TextView.set_font_size", fontSizeHandler);
                        adContainer5.listeners.add(fontSizeHandler);
                        TextActionHandler fontStyleHandler = new TextActionHandler(textAdView, 7);
                        com.facebook.appevents.m_2.c("TextView.set_font_style", fontStyleHandler);
                        adContainer5.listeners.add(fontStyleHandler);
                        TextActionHandler getTextHandler = new TextActionHandler(textAdView, 8);
                        com.facebook.appevents.m_2.c("TextView.get_text", getTextHandler);
                        adContainer5.listeners.add(getTextHandler);
                        TextActionHandler setTextHandler = new TextActionHandler(textAdView, 9);
                        com.facebook.appevents.m_2.c("TextView.set_text", setTextHandler);
                        adContainer5.listeners.add(setTextHandler);
                        TextActionHandler alignHandler = new TextActionHandler(textAdView, 0);
                        com.facebook.appevents.m_2.c("TextView.align", alignHandler);
                        adContainer5.listeners.add(alignHandler);
                        // The names follow the same order as the handlers above, align last.
                        adContainer5.listenerTypes.add("TextView.set_visible");
                        adContainer5.listenerTypes.add("TextView.set_bounds");
                        adContainer5.listenerTypes.add("TextView.set_font_color");
                        adContainer5.listenerTypes.add("TextView.set_background_color");
                        adContainer5.listenerTypes.add("TextView.set_typeface");
                        adContainer5.listenerTypes.add("TextView.set_font_size");
                        adContainer5.listenerTypes.add("TextView.set_font_style");
                        adContainer5.listenerTypes.add("TextView.get_text");
                        adContainer5.listenerTypes.add("TextView.set_text");
                        adContainer5.listenerTypes.add("TextView.align");
                        adContainer5.texts.put(textId, textView);
                        adContainer5.viewsById.put(textId, textView);
                        // The id is stored in texts and viewsById, and isEditable TRUE tells the
                        // removal branch to look in texts.
                        adContainer5.isEditable.put(textId, Boolean.TRUE);
                    } else {
                        ButtonView buttonView;
                        if (!eventParams2.getBoolean("button")) {
                            buttonView = new ButtonView(adContainer5.getContext());
                        } else {
                            // With "button" true, the ButtonView gets the platform's default
                            // button style as its third constructor argument; otherwise it uses
                            // the one-argument constructor.
                            buttonView = new ButtonView(adContainer5.getContext(), null, android.R.style.Widget_DeviceDefault_Button);
                        }
                        textView = buttonView;
                        buttonView.viewId = textId;
                        // The button keeps the whole message, and initialize is called only after
                        // its id, message and container are assigned.
                        buttonView.message = adEventLogger;
                        buttonView.container = adContainer5;
                        buttonView.initialize();
                        // Buttons go into buttons, not texts, and isEditable FALSE records this
                        // for removal; no action handlers are set up for a button in this branch.
                        adContainer5.buttons.put(textId, textView);
                        adContainer5.viewsById.put(textId, textView);
                        adContainer5.isEditable.put(textId, Boolean.FALSE);
                    }
                    // Both the text view and the button are added as friendly obstructions with
                    // purpose OTHER.
                    adContainer5.addObstruction(textView, FriendlyObstructionPurpose.OTHER);
                    return;
                }
                return;
            case 5:
                AdContainer adContainer6 = this.container;
                if (adContainer6.canHandle(adEventLogger)) {
                    int removedTextId = adEventLogger.data.getInt("id");
                    View removedTextSlot = adContainer6.viewsById.remove(Integer.valueOf(removedTextId));
                    Boolean removedEditable = adContainer6.isEditable.remove(Integer.valueOf(removedTextId));
                    // The isEditable entry picks which map to remove from, TRUE for texts and
                    // FALSE for buttons; with no entry nothing is removed and view stays null, so
                    // the id is reported below.
                    View view = removedEditable == null ? null : (removedEditable.booleanValue() ? adContainer6.texts : adContainer6.buttons).remove(Integer.valueOf(removedTextId));
                    // A missing entry in either map is handled the same way as for videos: the
                    // invalid id is reported instead of a view removed.
                    if (removedTextSlot == null || view == null) {
                        com.facebook.appevents.m_2.d().k().getClass();
                        String removedTextKey = AppUtils.concatWithInt("", removedTextId);
                        String textMessageType = adEventLogger.type;
                        AdSessionRegistry.reportMissing(textMessageType, removedTextKey);
                    } else {
                        // The view to detach is the one from texts or buttons, not the entry taken
                        // from viewsById.
                        adContainer6.removeView(view);
                    }
                    return;
                }
                return;
            case 6:
                AdContainer adContainer7 = this.container;
                if (adContainer7.canHandle(adEventLogger)) {
                    int imageId = adEventLogger.data.getInt("id");
                    AdTouchImageView adTouchImageView = new AdTouchImageView(adContainer7.getContext());
                    adTouchImageView.viewId = imageId;
                    adTouchImageView.container = adContainer7;
                    EventParams imageParams = adEventLogger.data;
                    adTouchImageView.adSessionId = imageParams.getString("ad_session_id");
                    adTouchImageView.containerX = imageParams.getInt("x");
                    adTouchImageView.containerY = imageParams.getInt("y");
                    adTouchImageView.viewWidth = imageParams.getInt("width");
                    adTouchImageView.viewHeight = imageParams.getInt("height");
                    adTouchImageView.filePath = imageParams.getString("filepath");
                    // "dpi", "invert_y" and "wrap_content" decide how the image size and origin
                    // are derived below.
                    adTouchImageView.dpiScaling = imageParams.getBoolean("dpi");
                    adTouchImageView.invertY = imageParams.getBoolean("invert_y");
                    adTouchImageView.wrapContent = imageParams.getBoolean("wrap_content");
                    // The image is loaded from the local file at filepath; with no drawable
                    // loaded, the scaling step below is skipped.
                    adTouchImageView.setImageURI(Uri.fromFile(new File(adTouchImageView.filePath)));
                    if (adTouchImageView.dpiScaling && adTouchImageView.getDrawable() != null) {
                        // Resize to the scaled height keeping the drawable's aspect ratio, then shift the origin
                        com.facebook.appevents.m_2.d().l().getClass();
                        float displayScale = CacheClock.getScale();
                        // With height 50, scale 2 and a drawable of 100 x 40, ratio = 50 * 2 / 40
                        // = 2.5, giving height (int) (40 * 2.5) = 100 and width (int) (100 * 2.5)
                        // = 250.
                        float ratio = adTouchImageView.viewHeight * displayScale / adTouchImageView.getDrawable().getIntrinsicHeight();
                        adTouchImageView.viewHeight = (int) (adTouchImageView.getDrawable().getIntrinsicHeight() * ratio);
                        adTouchImageView.viewWidth = (int) (adTouchImageView.getDrawable().getIntrinsicWidth() * ratio);
                        // Moving x left by the full width makes the given x the view's right edge.
                        // y moves down by the height when invert_y is set and up by it otherwise;
                        // in the example x drops by 250 and y shifts by 100.
                        adTouchImageView.containerX -= adTouchImageView.viewWidth;
                        adTouchImageView.containerY = adTouchImageView.invertY ? adTouchImageView.containerY + adTouchImageView.viewHeight : adTouchImageView.containerY - adTouchImageView.viewHeight;
                    }
                    adTouchImageView.setVisibility(View.INVISIBLE);
                    FrameLayout.LayoutParams imageLayoutParams;
                    if (adTouchImageView.wrapContent) {
                        // -2 is LayoutParams.WRAP_CONTENT, so the view takes the drawable's own
                        // size and the computed width and height are not used for sizing, though
                        // the margins still apply.
                        imageLayoutParams = new FrameLayout.LayoutParams(-2, -2);
                    } else {
                        imageLayoutParams = new FrameLayout.LayoutParams(adTouchImageView.viewWidth, adTouchImageView.viewHeight);
                    }
                    imageLayoutParams.setMargins(adTouchImageView.containerX, adTouchImageView.containerY, 0, 0);
                    imageLayoutParams.gravity = 0;
                    adContainer7.addView(adTouchImageView, imageLayoutParams);
                    // Three handlers are set up with numbers 0 set_visible, 1 set_bounds and 2
                    // set_image, and their names are appended to listenerTypes in the same order.
                    ImageActionHandler imageVisibleHandler = new ImageActionHandler(adTouchImageView, 0);
                    com.facebook.appevents.m_2.c("ImageView.set_visible", imageVisibleHandler);
                    adContainer7.listeners.add(imageVisibleHandler);
                    ImageActionHandler imageBoundsHandler = new ImageActionHandler(adTouchImageView, 1);
                    com.facebook.appevents.m_2.c("ImageView.set_bounds", imageBoundsHandler);
                    adContainer7.listeners.add(imageBoundsHandler);
                    ImageActionHandler setImageHandler = new ImageActionHandler(adTouchImageView, 2);
                    com.facebook.appevents.m_2.c("ImageView.set_image", setImageHandler);
                    adContainer7.listeners.add(setImageHandler);
                    adContainer7.listenerTypes.add("ImageView.set_visible");
                    adContainer7.listenerTypes.add("ImageView.set_bounds");
                    adContainer7.listenerTypes.add("ImageView.set_image");
                    // The id is stored in images and viewsById, and the removal default needs both
                    // entries.
                    adContainer7.images.put(imageId, adTouchImageView);
                    adContainer7.viewsById.put(imageId, adTouchImageView);
                    adContainer7.addObstruction(adTouchImageView, FriendlyObstructionPurpose.OTHER);
                    return;
                }
                return;
            default:
                AdContainer adContainer8 = this.container;
                if (adContainer8.canHandle(adEventLogger)) {
                    int removedImageId = adEventLogger.data.getInt("id");
                    View removedImageSlot = adContainer8.viewsById.remove(Integer.valueOf(removedImageId));
                    // The entry from images is cast to AdTouchImageView, the only kind the image
                    // branch stores there.
                    AdTouchImageView removedImage = (AdTouchImageView) adContainer8.images.remove(Integer.valueOf(removedImageId));
                    // The image is only detached from the layout when both the id map and the
                    // image map held it. Otherwise the id is reported as invalid.
                    if (removedImageSlot == null || removedImage == null) {
                        com.facebook.appevents.m_2.d().k().getClass();
                        String removedImageKey = AppUtils.concatWithInt("", removedImageId);
                        String imageMessageType = adEventLogger.type;
                        AdSessionRegistry.reportMissing(imageMessageType, removedImageKey);
                    } else {
                        // Only the image is detached; no handlers or listener names are removed
                        // here, nor in the other removal branches.
                        adContainer8.removeView(removedImage);
                    }
                    return;
                }
                return;
        }
    }
}
