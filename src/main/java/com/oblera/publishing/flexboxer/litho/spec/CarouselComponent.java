/*
 * Holds the three props of a horizontally scrolling carousel and hands them to
 * CarouselComponentSpec when Litho asks for a layout. A Builder writes each prop straight onto one
 * component instance and sets a bit for each required prop it receives, so build can reject a
 * carousel missing its children or its resolver. isEquivalentProps compares the props pairwise,
 * which lets Litho tell whether a new carousel differs from the one it already laid out.
 */
package com.oblera.publishing.flexboxer.litho.spec;

import androidx.annotation.Nullable;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.ResType;
import com.oblera.publishing.flexboxer.litho.VariableValueResolver;
import com.oblera.publishing.iris.model.flexbox.Distances;
import java.util.BitSet;
import java.util.List;
import java.util.Objects;

/**
 * @see com.oblera.publishing.flexboxer.litho.spec.CarouselComponentSpec
 */
public final class CarouselComponent extends SpecGeneratedComponent {
  @Prop(resType = ResType.NONE, optional = false)
  List<Component.Builder<?>> components;

  @Prop(resType = ResType.NONE, optional = true)
  @Nullable
  Distances paddingDistances;

  @Prop(resType = ResType.NONE, optional = false)
  VariableValueResolver variableValueResolver;

  /**
   * Instances come only from create, so every carousel starts out empty inside a Builder.
   */
  private CarouselComponent() {
    super("CarouselComponent");
  }

  @Override
  public boolean isEquivalentProps(Component other, boolean shouldCompareCommonProps) {
    if (this == other) {
      return true;
    }
    // A different class cannot hold these props, so it is never equivalent, even when its other
    // props match.
    if (other == null || getClass() != other.getClass()) {
      return false;
    }
    CarouselComponent carouselComponentRef = (CarouselComponent) other;
    // Compared with the list's own equals, element by element, so a new list holding equal
    // builders still counts as equivalent.
    if (!Objects.equals(components, carouselComponentRef.components)) {
      return false;
    }
    if (!Objects.equals(paddingDistances, carouselComponentRef.paddingDistances)) {
      return false;
    }
    if (!Objects.equals(variableValueResolver, carouselComponentRef.variableValueResolver)) {
      return false;
    }
    return true;
  }

  @Override
  protected Component onCreateLayout(ComponentContext c) {
    // Passes the props through unchanged; paddingDistances may reach the spec as null.
    return CarouselComponentSpec.INSTANCE.onCreateLayout(c, components, paddingDistances,
        variableValueResolver);
  }

  public static Builder create(ComponentContext context) {
    return create(context, 0, 0);
  }

  public static Builder create(ComponentContext context, int defStyleAttr, int defStyleRes) {
    final CarouselComponent instance = new CarouselComponent();
    return new Builder(context, defStyleAttr, defStyleRes, instance);
  }

  public static final class Builder extends Component.Builder<Builder> {
    CarouselComponent mCarouselComponent;

    ComponentContext mContext;

    /**
     * Each name's index is the bit its setter sets: components sets 0 and variableValueResolver
     * sets 1, so the two must keep the same order.
     */
    private final String[] REQUIRED_PROPS_NAMES = new String[] {"components", "variableValueResolver"};

    private final int REQUIRED_PROPS_COUNT = 2;

    private final BitSet mRequired = new BitSet(REQUIRED_PROPS_COUNT);

    private Builder(ComponentContext context, int defStyleAttr, int defStyleRes,
        CarouselComponent carouselComponentRef) {
      super(context, defStyleAttr, defStyleRes, carouselComponentRef);
      mCarouselComponent = carouselComponentRef;
      mContext = context;
      // Starts with no required prop recorded, so build fails until both setters have run.
      mRequired.clear();
    }

    @Override
    protected void setComponent(Component component) {
      mCarouselComponent = (CarouselComponent) component;
    }

    public Builder components(List<Component.Builder<?>> components) {
      this.mCarouselComponent.components = components;
      mRequired.set(0);
      return this;
    }

    /**
     * Optional, so it sets no bit, and null stays allowed.
     */
    public Builder paddingDistances(@Nullable Distances paddingDistances) {
      this.mCarouselComponent.paddingDistances = paddingDistances;
      return this;
    }

    public Builder variableValueResolver(VariableValueResolver variableValueResolver) {
      this.mCarouselComponent.variableValueResolver = variableValueResolver;
      mRequired.set(1);
      return this;
    }

    @Override
    public Builder getThis() {
      return this;
    }

    @Override
    public CarouselComponent build() {
      // Fails naming each required prop whose bit is still unset; for example, a carousel given
      // only components is rejected for lacking variableValueResolver.
      checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES);
      return mCarouselComponent;
    }
  }
}
