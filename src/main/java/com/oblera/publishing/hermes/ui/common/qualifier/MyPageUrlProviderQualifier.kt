/*
 * Injection qualifier with no members that tells apart bindings of the same type.
 */
package com.oblera.publishing.hermes.ui.common.qualifier

import javax.inject.Qualifier

@Qualifier annotation class MyPageUrlProviderQualifier
