/*
 * Builds a content-board ad view from two required props: the ad item and the router. The Builder
 * sets both props, and build checks that neither was skipped. The layout comes from
 * ContentBoardAdComponentSpec using only the ad. A click handler made by onClick(ComponentContext)
 * comes back through dispatchOnEventImpl under ON_CLICK_ID. It then reaches the spec's onClick
 * together with the ad and the router. isEquivalentProps compares both props, so the framework can
 * tell when the component is unchanged.
 */
package com.oblera.publishing.hermes.contentboard;

import android.view.View;
import com.facebook.litho.ClickEvent;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.annotations.EventHandlerRebindMode;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.ResType;
import com.oblera.publishing.hermes.presentation.contentboard.ContentBoardAdItem;
import com.oblera.publishing.hermes.routing.Router;
import java.util.BitSet;
import java.util.Objects;

/**
 * @see com.oblera.publishing.hermes.contentboard.ContentBoardAdComponentSpec
 */
public final class ContentBoardAdComponent extends SpecGeneratedComponent {
  /**
   * This id ties the handler returned by onClick(ComponentContext) to the click case in
   * dispatchOnEventImpl, so the two must stay equal.
   */
  static final int ON_CLICK_ID = 1;

  @Prop(resType = ResType.NONE, optional = false)
  ContentBoardAdItem ad;

  @Prop(resType = ResType.NONE, optional = false)
  Router router;

  private ContentBoardAdComponent() {
    super("ContentBoardAdComponent");
  }

  /**
   * Another component of the same class is equal when both ad and router match by Objects.equals,
   * where two nulls count as equal; a null or a different class gives false.
   */
  @Override
  public boolean isEquivalentProps(Component other, boolean shouldCompareCommonProps) {
    if (this == other) {
      return true;
    }
    if (other == null || getClass() != other.getClass()) {
      return false;
    }
    ContentBoardAdComponent contentBoardAdComponentRef = (ContentBoardAdComponent) other;
    if (!Objects.equals(ad, contentBoardAdComponentRef.ad)) {
      return false;
    }
    if (!Objects.equals(router, contentBoardAdComponentRef.router)) {
      return false;
    }
    return true;
  }

  @Override
  protected Component onCreateLayout(ComponentContext c) {
    return ContentBoardAdComponentSpec.INSTANCE.onCreateLayout(c, ad);
  }

  /**
   * The ad and router are read from the dispatching component named in the handler's dispatch
   * info, not from this instance.
   */
  private void onClick(HasEventDispatcher _abstract, ComponentContext c, View view) {
    ContentBoardAdComponent _ref = (ContentBoardAdComponent) _abstract;
    ContentBoardAdComponentSpec.INSTANCE.onClick(c, view, _ref.ad, _ref.router);
  }

  /**
   * Returns the click handler to attach to a view; its events are routed to dispatchOnEventImpl
   * under ON_CLICK_ID.
   */
  public static EventHandler<ClickEvent> onClick(ComponentContext c) {
    return newEventHandler(ContentBoardAdComponent.class, "ContentBoardAdComponent", c, ON_CLICK_ID,
        null, EventHandlerRebindMode.REBIND);
  }

  @Override
  protected Object dispatchOnEventImpl(final EventHandler eventHandler, final Object eventState) {
    switch (eventHandler.id) {
      case ON_CLICK_ID: {
        ClickEvent _event = (ClickEvent) eventState;
        onClick(eventHandler.dispatchInfo.hasEventDispatcher,
            eventHandler.dispatchInfo.componentContext, _event.view);
        return null;
      }
      // Events with any other id are ignored and return null.
      default:
        return null;
    }
  }

  /**
   * Uses no default style attribute and no default style resource.
   */
  public static Builder create(ComponentContext context) {
    return create(context, 0, 0);
  }

  public static Builder create(ComponentContext context, int defStyleAttr, int defStyleRes) {
    final ContentBoardAdComponent instance = new ContentBoardAdComponent();
    return new Builder(context, defStyleAttr, defStyleRes, instance);
  }

  public static final class Builder extends Component.Builder<Builder> {
    ContentBoardAdComponent mContentBoardAdComponent;

    ComponentContext mContext;

    /**
     * Names are ordered by bit: bit 0 is ad and bit 1 is router, so checkArgs can name whichever
     * prop was not set.
     */
    private final String[] REQUIRED_PROPS_NAMES = new String[] {"ad", "router"};

    private final int REQUIRED_PROPS_COUNT = 2;

    private final BitSet mRequired = new BitSet(REQUIRED_PROPS_COUNT);

    private Builder(ComponentContext context, int defStyleAttr, int defStyleRes,
        ContentBoardAdComponent contentBoardAdComponentRef) {
      super(context, defStyleAttr, defStyleRes, contentBoardAdComponentRef);
      mContentBoardAdComponent = contentBoardAdComponentRef;
      mContext = context;
      mRequired.clear();
    }

    /**
     * Lets the base builder swap in another instance; the prop setters then write to that
     * instance.
     */
    @Override
    protected void setComponent(Component component) {
      mContentBoardAdComponent = (ContentBoardAdComponent) component;
    }

    public Builder ad(ContentBoardAdItem ad) {
      this.mContentBoardAdComponent.ad = ad;
      mRequired.set(0);
      return this;
    }

    public Builder router(Router router) {
      this.mContentBoardAdComponent.router = router;
      mRequired.set(1);
      return this;
    }

    @Override
    public Builder getThis() {
      return this;
    }

    @Override
    public ContentBoardAdComponent build() {
      // The build fails unless both bits are set; for example, create(c).ad(item).build() without
      // router is rejected.
      checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES);
      return mContentBoardAdComponent;
    }
  }
}
