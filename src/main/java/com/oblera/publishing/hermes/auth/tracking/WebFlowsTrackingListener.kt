package com.oblera.publishing.hermes.auth.tracking

import com.oblera.account.webflows.tracking.ObleraAccountTrackingListener
import javax.inject.Inject

/** Receives the sign-in client's login events. */
class WebFlowsTrackingListener @Inject constructor() : ObleraAccountTrackingListener
