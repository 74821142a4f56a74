/*
 * Points the iris code at SA's endpoint and turns its front page feature off through
 * FrontPageConfig.Disabled.
 */
package com.oblera.publishing.hermes.sa.config.iris

import com.oblera.publishing.hermes.core.configuration.frontpage.FrontPageConfig
import com.oblera.publishing.hermes.core.iris.config.IrisConfiguration

object SaIrisConfiguration : IrisConfiguration {
    override val irisEndpoint: String = "https://www.aftenbladet.no/irisx/"
    override val frontPageConfig: FrontPageConfig = FrontPageConfig.Disabled
}
