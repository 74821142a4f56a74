/*
 * Renders a flexbox VideoBox as a mounted Android View in a Litho tree, handing each step of the
 * work to VideoSpec. A Builder collects the sixteen props, all of them required, and build()
 * refuses to return while any is unset. Litho then calls onCreateMountContent for the view and
 * onMeasure for its size, which depends only on the box. It calls onMount and onBind to fill the
 * view with all the playback collaborators, while onUnbind and onUnmount get only the playback
 * status. isEquivalentProps compares all sixteen props, so that Litho can tell when a new
 * component changes nothing.
 */
package com.oblera.publishing.hermes.flexbox.video;

import android.content.Context;
import android.view.View;
import androidx.lifecycle.Lifecycle;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ComponentLayout;
import com.facebook.litho.InterStagePropsContainer;
import com.facebook.litho.Size;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.ResType;
import com.oblera.publishing.hermes.flexbox.VideoPlaybackStatus;
import com.oblera.publishing.hermes.playback.AdEventProvider;
import com.oblera.publishing.hermes.playback.AdViewGroupProvider;
import com.oblera.publishing.hermes.playback.LoopedMediaCacheDataSource;
import com.oblera.publishing.hermes.playback.MediaControllerProvider;
import com.oblera.publishing.hermes.playback.control.MediaClickListener;
import com.oblera.publishing.hermes.playback.control.MediaLifecycleObserver;
import com.oblera.publishing.hermes.playback.control.MediaManager;
import com.oblera.publishing.hermes.playback.pip.PipController;
import com.oblera.publishing.hermes.playback.pip.PipViewHelper;
import com.oblera.publishing.hermes.playback.player.MediaControllerManager;
import com.oblera.publishing.hermes.ui.common.image.ImageLoaderGlide;
import com.oblera.publishing.iris.model.flexbox.VideoBox;
import java.util.BitSet;
import java.util.Objects;

/**
 * @see com.oblera.publishing.hermes.flexbox.video.VideoSpec
 */
public final class Video extends SpecGeneratedComponent {
  @Prop(resType = ResType.NONE, optional = false)
  AdEventProvider adEventProvider;

  @Prop(resType = ResType.NONE, optional = false)
  AdViewGroupProvider adViewGroupProvider;

  @Prop(resType = ResType.NONE, optional = false)
  LoopedMediaCacheDataSource cacheDataSource;

  /**
   * The box being shown; measuring reads only this prop.
   */
  @Prop(resType = ResType.NONE, optional = false)
  VideoBox flexVideo;

  @Prop(resType = ResType.NONE, optional = false)
  ImageLoaderGlide imageLoader;

  /**
   * Whether the video sits in the mini player. VideoBoxer reads it from the item's
   * "isInMiniPlayer" metadata and uses false when that is absent.
   */
  @Prop(resType = ResType.NONE, optional = false)
  boolean isInMiniPlayer;

  @Prop(resType = ResType.NONE, optional = false)
  Lifecycle lifecycle;

  @Prop(resType = ResType.NONE, optional = false)
  MediaClickListener mediaClickListener;

  @Prop(resType = ResType.NONE, optional = false)
  MediaControllerManager mediaControllerManager;

  @Prop(resType = ResType.NONE, optional = false)
  MediaControllerProvider mediaControllerProvider;

  @Prop(resType = ResType.NONE, optional = false)
  MediaLifecycleObserver mediaLifecycleObserver;

  @Prop(resType = ResType.NONE, optional = false)
  MediaManager mediaManager;

  @Prop(resType = ResType.NONE, optional = false)
  PipController pipController;

  @Prop(resType = ResType.NONE, optional = false)
  PipViewHelper pipViewHelper;

  @Prop(resType = ResType.NONE, optional = false)
  boolean videoOverlayVisible;

  /**
   * Teaser, playing or looped; this is the only prop the unbind and unmount steps receive.
   */
  @Prop(resType = ResType.NONE, optional = false)
  VideoPlaybackStatus videoPlaybackStatus;

  private Video() {
    super("Video");
  }

  @Override
  public boolean isEquivalentProps(Component other, boolean shouldCompareCommonProps) {
    // The same instance means the same props, so no field checks are needed.
    if (this == other) {
      return true;
    }
    // A null or any other component type never matches.
    if (other == null || getClass() != other.getClass()) {
      return false;
    }
    Video videoRef = (Video) other;
    // Object props go through Objects.equals, so they match only if their own equals says so;
    // without an override that means the same instance. A fresh provider on each render would
    // therefore make every component differ.
    if (!Objects.equals(adEventProvider, videoRef.adEventProvider)) {
      return false;
    }
    if (!Objects.equals(adViewGroupProvider, videoRef.adViewGroupProvider)) {
      return false;
    }
    if (!Objects.equals(cacheDataSource, videoRef.cacheDataSource)) {
      return false;
    }
    if (!Objects.equals(flexVideo, videoRef.flexVideo)) {
      return false;
    }
    if (!Objects.equals(imageLoader, videoRef.imageLoader)) {
      return false;
    }
    // Booleans compare by value.
    if (isInMiniPlayer != videoRef.isInMiniPlayer) {
      return false;
    }
    if (!Objects.equals(lifecycle, videoRef.lifecycle)) {
      return false;
    }
    if (!Objects.equals(mediaClickListener, videoRef.mediaClickListener)) {
      return false;
    }
    if (!Objects.equals(mediaControllerManager, videoRef.mediaControllerManager)) {
      return false;
    }
    if (!Objects.equals(mediaControllerProvider, videoRef.mediaControllerProvider)) {
      return false;
    }
    if (!Objects.equals(mediaLifecycleObserver, videoRef.mediaLifecycleObserver)) {
      return false;
    }
    if (!Objects.equals(mediaManager, videoRef.mediaManager)) {
      return false;
    }
    if (!Objects.equals(pipController, videoRef.pipController)) {
      return false;
    }
    if (!Objects.equals(pipViewHelper, videoRef.pipViewHelper)) {
      return false;
    }
    if (videoOverlayVisible != videoRef.videoOverlayVisible) {
      return false;
    }
    if (!Objects.equals(videoPlaybackStatus, videoRef.videoPlaybackStatus)) {
      return false;
    }
    // All sixteen props matched, so Litho may keep the previous result.
    return true;
  }

  @Override
  public MountType getMountType() {
    // The content is an Android View, which onMount and onBind receive cast to View.
    return MountType.VIEW;
  }

  @Override
  public int poolSize() {
    // Zero keeps no pooled views, so each new mount gets its view from onCreateMountContent.
    return 0;
  }

  @Override
  protected Object onCreateMountContent(Context c) {
    return VideoSpec.INSTANCE.onCreateMountContent(c);
  }

  @Override
  protected boolean canMeasure() {
    // Lets Litho ask this component for its size through onMeasure.
    return true;
  }

  @Override
  protected void onMeasure(ComponentContext context, ComponentLayout layout, int widthSpec,
      int heightSpec, Size size, InterStagePropsContainer _1) {
    // VideoSpec gets the layout's width and height specs and the size to fill, with the box as the
    // only prop.
    VideoSpec.INSTANCE.onMeasureLayout(context, layout, widthSpec, heightSpec, size, flexVideo);
  }

  @Override
  protected void onMount(ComponentContext c, Object view, InterStagePropsContainer _1) {
    // The arguments are positional and must follow VideoSpec's parameter order. onBind passes the
    // same list, so a new prop has to be added to both calls.
    VideoSpec.INSTANCE.onMount(c, (View) view, flexVideo, isInMiniPlayer, videoOverlayVisible, videoPlaybackStatus, mediaManager, pipController, pipViewHelper, adViewGroupProvider, adEventProvider, imageLoader, lifecycle, cacheDataSource, mediaControllerManager, mediaControllerProvider, mediaClickListener, mediaLifecycleObserver);
  }

  @Override
  protected void onBind(ComponentContext c, Object view, InterStagePropsContainer _1) {
    VideoSpec.INSTANCE.onBind(c, (View) view, flexVideo, isInMiniPlayer, videoOverlayVisible, videoPlaybackStatus, mediaManager, pipController, pipViewHelper, adViewGroupProvider, adEventProvider, imageLoader, lifecycle, cacheDataSource, mediaControllerManager, mediaControllerProvider, mediaClickListener, mediaLifecycleObserver);
  }

  @Override
  protected void onUnbind(ComponentContext c, Object view, InterStagePropsContainer _1) {
    // Teardown gets only the status, so whatever it undoes can vary by status alone, for example
    // LOOPED against PLAYING.
    VideoSpec.INSTANCE.onUnbind(c, (View) view, videoPlaybackStatus);
  }

  @Override
  protected void onUnmount(ComponentContext c, Object view, InterStagePropsContainer _1) {
    VideoSpec.INSTANCE.onUnmount(c, (View) view, videoPlaybackStatus);
  }

  @Override
  protected boolean isPureRender() {
    // Tells Litho that the output depends on props alone, which is what lets the equality check
    // above save work.
    return true;
  }

  public static Builder create(ComponentContext context) {
    // Uses 0 for both style arguments.
    return create(context, 0, 0);
  }

  public static Builder create(ComponentContext context, int defStyleAttr, int defStyleRes) {
    // Each builder starts from its own new component, which the setters write into directly.
    final Video instance = new Video();
    return new Builder(context, defStyleAttr, defStyleRes, instance);
  }

  public static final class Builder extends Component.Builder<Builder> {
    Video mVideo;

    ComponentContext mContext;

    /**
     * Position n here names the prop whose setter sets bit n; for example, "isInMiniPlayer" is at
     * index 5 and its setter calls set(5). This order must stay in step with the setters for
     * errors to name the right prop.
     */
    private final String[] REQUIRED_PROPS_NAMES = new String[] {"adEventProvider", "adViewGroupProvider", "cacheDataSource", "flexVideo", "imageLoader", "isInMiniPlayer", "lifecycle", "mediaClickListener", "mediaControllerManager", "mediaControllerProvider", "mediaLifecycleObserver", "mediaManager", "pipController", "pipViewHelper", "videoOverlayVisible", "videoPlaybackStatus"};

    /**
     * Equals the length of the names array and the number of bits the setters use, 0 to 15.
     */
    private final int REQUIRED_PROPS_COUNT = 16;

    private final BitSet mRequired = new BitSet(REQUIRED_PROPS_COUNT);

    private Builder(ComponentContext context, int defStyleAttr, int defStyleRes,
        Video videoRef) {
      super(context, defStyleAttr, defStyleRes, videoRef);
      mVideo = videoRef;
      mContext = context;
      // A new builder starts with no prop marked as set.
      mRequired.clear();
    }

    @Override
    protected void setComponent(Component component) {
      // When the base builder swaps in another component, later setters write into that one.
      mVideo = (Video) component;
    }

    public Builder adEventProvider(AdEventProvider adEventProvider) {
      this.mVideo.adEventProvider = adEventProvider;
      // Marks bit 0. Setting a prop again overwrites the value and leaves the bit set.
      mRequired.set(0);
      return this;
    }

    public Builder adViewGroupProvider(AdViewGroupProvider adViewGroupProvider) {
      this.mVideo.adViewGroupProvider = adViewGroupProvider;
      mRequired.set(1);
      return this;
    }

    public Builder cacheDataSource(LoopedMediaCacheDataSource cacheDataSource) {
      this.mVideo.cacheDataSource = cacheDataSource;
      mRequired.set(2);
      return this;
    }

    public Builder flexVideo(VideoBox flexVideo) {
      this.mVideo.flexVideo = flexVideo;
      // Bit 3. Nothing here checks for null, so a null value still counts as set.
      mRequired.set(3);
      return this;
    }

    public Builder imageLoader(ImageLoaderGlide imageLoader) {
      this.mVideo.imageLoader = imageLoader;
      mRequired.set(4);
      return this;
    }

    public Builder isInMiniPlayer(boolean isInMiniPlayer) {
      this.mVideo.isInMiniPlayer = isInMiniPlayer;
      mRequired.set(5);
      return this;
    }

    public Builder lifecycle(Lifecycle lifecycle) {
      this.mVideo.lifecycle = lifecycle;
      mRequired.set(6);
      return this;
    }

    public Builder mediaClickListener(MediaClickListener mediaClickListener) {
      this.mVideo.mediaClickListener = mediaClickListener;
      mRequired.set(7);
      return this;
    }

    public Builder mediaControllerManager(MediaControllerManager mediaControllerManager) {
      this.mVideo.mediaControllerManager = mediaControllerManager;
      mRequired.set(8);
      return this;
    }

    public Builder mediaControllerProvider(MediaControllerProvider mediaControllerProvider) {
      this.mVideo.mediaControllerProvider = mediaControllerProvider;
      mRequired.set(9);
      return this;
    }

    public Builder mediaLifecycleObserver(MediaLifecycleObserver mediaLifecycleObserver) {
      this.mVideo.mediaLifecycleObserver = mediaLifecycleObserver;
      mRequired.set(10);
      return this;
    }

    public Builder mediaManager(MediaManager mediaManager) {
      this.mVideo.mediaManager = mediaManager;
      mRequired.set(11);
      return this;
    }

    public Builder pipController(PipController pipController) {
      this.mVideo.pipController = pipController;
      mRequired.set(12);
      return this;
    }

    public Builder pipViewHelper(PipViewHelper pipViewHelper) {
      this.mVideo.pipViewHelper = pipViewHelper;
      mRequired.set(13);
      return this;
    }

    public Builder videoOverlayVisible(boolean videoOverlayVisible) {
      this.mVideo.videoOverlayVisible = videoOverlayVisible;
      mRequired.set(14);
      return this;
    }

    public Builder videoPlaybackStatus(VideoPlaybackStatus videoPlaybackStatus) {
      this.mVideo.videoPlaybackStatus = videoPlaybackStatus;
      mRequired.set(15);
      // Bit 15, the last one; after all sixteen setters the BitSet holds bits 0 to 15.
      return this;
    }

    @Override
    public Builder getThis() {
      return this;
    }

    @Override
    public Video build() {
      // checkArgs fails, naming each unset prop, if any of the sixteen bits is clear. Leaving out
      // videoPlaybackStatus, for example, leaves bit 15 clear and the error names
      // "videoPlaybackStatus".
      checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES);
      // Returns the same instance the setters filled, not a copy.
      return mVideo;
    }
  }
}
