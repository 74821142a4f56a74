/*
 * Wires ArticleFragment into Dagger Android injection. The module declares a fragment-scoped
 * subcomponent that extends AndroidInjector<ArticleFragment>. It binds that subcomponent's factory
 * into the multibound map of AndroidInjector factories, keyed by class. When an ArticleFragment is
 * injected, the dispatching injector finds this factory under the fragment's class, creates a
 * subcomponent, and fills the fragment from the five listed modules.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.feature.article.ArticleFragment;
import com.oblera.publishing.hermes.feature.article.di.ArticleConverterComponent;
import com.oblera.publishing.hermes.feature.article.di.ArticleFragmentModule;
import com.oblera.publishing.hermes.feature.article.di.ArticleThemeModule;
import com.oblera.publishing.hermes.feature.article.di.DefaultArticleDetailsConverterFactoryModule;
import com.oblera.publishing.hermes.di.android.article.adapter.ArticleGenericAdapterComponent;
import com.oblera.publishing.library_common_dagger.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = SaArticleFragmentBuilder_ArticleFragment.ArticleFragmentSubcomponent.class)
public abstract class SaArticleFragmentBuilder_ArticleFragment {
    /**
     * The private constructor keeps the class from being instantiated, because it exists only for
     * its annotations and abstract binding.
     */
    private SaArticleFragmentBuilder_ArticleFragment() {
    }

    /**
     * The key must be exactly ArticleFragment.class, because the lookup uses the fragment's
     * runtime class. A subclass would find no factory here.
     */
    @Binds
    @IntoMap
    @ClassKey(ArticleFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ArticleFragmentSubcomponent.Factory builder);

    /**
     * A new subcomponent is created for each injection, so FragmentScope bindings live once per
     * injected fragment.
     */
    @FragmentScope
    @Subcomponent(modules = {
            ArticleFragmentModule.class,
            ArticleThemeModule.class,
            ArticleGenericAdapterComponent.InstallationModule.class,
            ArticleConverterComponent.InstallationModule.class,
            DefaultArticleDetailsConverterFactoryModule.class
    })
    public interface ArticleFragmentSubcomponent extends AndroidInjector<ArticleFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ArticleFragment> {}
    }
}
