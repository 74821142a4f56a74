/*
 * Shows one image in an ImageView that the Android view system mounts, with every step delegated
 * to GlideImageSpec. Litho measures the component through onMeasure, which uses only the aspect
 * ratio, then mounts the view, which starts the Glide load with the remaining props, and unmounts
 * it, which clears that load. All seven props are optional, so the Builder only copies values onto
 * the instance and build checks nothing. isEquivalentProps and isPureRender together let Litho
 * skip rework when a new image carries props equal to those of the old one.
 */
package com.oblera.publishing.flexboxer.litho.spec;

import android.content.Context;
import android.widget.ImageView;
import androidx.annotation.Nullable;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ComponentLayout;
import com.facebook.litho.InterStagePropsContainer;
import com.facebook.litho.Size;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.ResType;
import com.oblera.publishing.flexboxer.litho.ImageLoadingListener;
import com.oblera.publishing.flexboxer.litho.spec.border.BorderInfo;
import com.oblera.publishing.iris.model.flexbox.ImageBox;
import java.util.List;
import java.util.Objects;

/**
 * @see com.oblera.publishing.flexboxer.litho.spec.GlideImageSpec
 */
public final class GlideImage extends SpecGeneratedComponent {
  @Prop(resType = ResType.NONE, optional = true)
  @Nullable
  BorderInfo borderInfo;

  @Prop(resType = ResType.NONE, optional = true)
  @Nullable
  Float imageAspectRatio;

  @Prop(resType = ResType.NONE, optional = true)
  @Nullable
  ImageBox imageBox;

  @Prop(resType = ResType.NONE, optional = true)
  @Nullable
  GlideImageSpec.ImageFit imageFit;

  @Prop(resType = ResType.NONE, optional = true)
  @Nullable
  ImageLoadingListener imageLoadingListener;

  @Prop(resType = ResType.NONE, optional = true)
  @Nullable
  String imageUrl;

  @Prop(resType = ResType.NONE, optional = true)
  @Nullable
  List<GlideImageSpec.Url> imageUrls;

  private GlideImage() {
    super("GlideImage");
  }

  /**
   * All seven props take part, so a change to any one of them, including the listener or the
   * accessibility box, makes the two images differ.
   */
  @Override
  public boolean isEquivalentProps(Component other, boolean shouldCompareCommonProps) {
    if (this == other) {
      return true;
    }
    if (other == null || getClass() != other.getClass()) {
      return false;
    }
    GlideImage glideImageRef = (GlideImage) other;
    if (!Objects.equals(borderInfo, glideImageRef.borderInfo)) {
      return false;
    }
    if (!Objects.equals(imageAspectRatio, glideImageRef.imageAspectRatio)) {
      return false;
    }
    if (!Objects.equals(imageBox, glideImageRef.imageBox)) {
      return false;
    }
    if (!Objects.equals(imageFit, glideImageRef.imageFit)) {
      return false;
    }
    if (!Objects.equals(imageLoadingListener, glideImageRef.imageLoadingListener)) {
      return false;
    }
    if (!Objects.equals(imageUrl, glideImageRef.imageUrl)) {
      return false;
    }
    if (!Objects.equals(imageUrls, glideImageRef.imageUrls)) {
      return false;
    }
    return true;
  }

  /**
   * The mount content is a real Android view, which is what lets Glide load into it.
   */
  @Override
  public MountType getMountType() {
    return MountType.VIEW;
  }

  @Override
  protected Object onCreateMountContent(Context c) {
    return GlideImageSpec.INSTANCE.onCreateMountContent(c);
  }

  /**
   * Returning true makes Litho call onMeasure instead of taking the size from the flex layout
   * alone, so the height can follow the width.
   */
  @Override
  protected boolean canMeasure() {
    return true;
  }

  @Override
  protected void onMeasure(ComponentContext context, ComponentLayout layout, int widthSpec,
      int heightSpec, Size size, InterStagePropsContainer _1) {
    // Only the aspect ratio affects size; the urls and the fit matter only once the view is
    // mounted.
    GlideImageSpec.INSTANCE.onMeasure(context, layout, widthSpec, heightSpec, size, imageAspectRatio);
  }

  @Override
  protected void onMount(ComponentContext c, Object imageView, InterStagePropsContainer _1) {
    // The cast holds because onCreateMountContent always returns an ImageView.
    GlideImageSpec.INSTANCE.onMount(c, (ImageView) imageView, imageUrl, imageUrls, imageFit,
        borderInfo, imageBox, imageLoadingListener);
  }

  @Override
  protected void onUnmount(ComponentContext c, Object imageView, InterStagePropsContainer _1) {
    // Clears the load on the same view that onMount used, so a recycled view does not show the
    // previous image.
    GlideImageSpec.INSTANCE.onUnmount(c, (ImageView) imageView);
  }

  @Override
  protected boolean isPureRender() {
    // Equal props always render the same output, which allows Litho to reuse an earlier result.
    return true;
  }

  public static Builder create(ComponentContext context) {
    return create(context, 0, 0);
  }

  public static Builder create(ComponentContext context, int defStyleAttr, int defStyleRes) {
    final GlideImage instance = new GlideImage();
    return new Builder(context, defStyleAttr, defStyleRes, instance);
  }

  public static final class Builder extends Component.Builder<Builder> {
    GlideImage mGlideImage;

    ComponentContext mContext;

    private Builder(ComponentContext context, int defStyleAttr, int defStyleRes,
        GlideImage glideImageRef) {
      super(context, defStyleAttr, defStyleRes, glideImageRef);
      mGlideImage = glideImageRef;
      mContext = context;
    }

    @Override
    protected void setComponent(Component component) {
      mGlideImage = (GlideImage) component;
    }

    public Builder borderInfo(@Nullable BorderInfo borderInfo) {
      this.mGlideImage.borderInfo = borderInfo;
      return this;
    }

    public Builder imageAspectRatio(@Nullable Float imageAspectRatio) {
      this.mGlideImage.imageAspectRatio = imageAspectRatio;
      return this;
    }

    public Builder imageBox(@Nullable ImageBox imageBox) {
      this.mGlideImage.imageBox = imageBox;
      return this;
    }

    public Builder imageFit(@Nullable GlideImageSpec.ImageFit imageFit) {
      this.mGlideImage.imageFit = imageFit;
      return this;
    }

    public Builder imageLoadingListener(@Nullable ImageLoadingListener imageLoadingListener) {
      this.mGlideImage.imageLoadingListener = imageLoadingListener;
      return this;
    }

    public Builder imageUrl(@Nullable String imageUrl) {
      this.mGlideImage.imageUrl = imageUrl;
      return this;
    }

    /**
     * Used only when imageUrl is null; see onMount for how one url is chosen.
     */
    public Builder imageUrls(@Nullable List<GlideImageSpec.Url> imageUrls) {
      this.mGlideImage.imageUrls = imageUrls;
      return this;
    }

    @Override
    public Builder getThis() {
      return this;
    }

    @Override
    public GlideImage build() {
      // Needs no required-prop check; an image given neither imageUrl nor imageUrls still builds
      // and loads nothing.
      return mGlideImage;
    }
  }
}
