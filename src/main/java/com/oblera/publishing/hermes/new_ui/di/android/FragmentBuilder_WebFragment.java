/*
 * Lets dagger.android inject a WebFragment by declaring a subcomponent and binding its factory
 * into the injector-factory map under the key WebFragment.class.
 */
package com.oblera.publishing.hermes.new_ui.di.android;

import com.oblera.publishing.hermes.di.WebScope;
import com.oblera.publishing.hermes.di.android.web.WebModule;
import com.oblera.publishing.hermes.di.android.web.WebViewModule;
import com.oblera.publishing.hermes.web.WebFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuilder_WebFragment.WebFragmentSubcomponent.class)
public abstract class FragmentBuilder_WebFragment {
    private FragmentBuilder_WebFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(WebFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            WebFragmentSubcomponent.Factory factory
    );

    /**
     * WebScope bindings from WebModule and WebViewModule are held once per subcomponent instance.
     */
    @WebScope
    @Subcomponent(modules = {
            WebModule.class,
            WebViewModule.class
    })
    public interface WebFragmentSubcomponent extends AndroidInjector<WebFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WebFragment> {
        }
    }
}
