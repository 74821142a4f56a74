/*
 * Builds the fixed parts of an event from a PulseEnvironment as separate Gson objects, a new one
 * on each call, for the caller to attach to an event. The provider and application parts read the
 * environment's PulseContext. The device part reads its DeviceInfo and the current values of its
 * identity LiveData. The coordinates come from its location provider, and the actor sets only its
 * type.
 */
package com.oblera.pulse.tracker;

import com.google.gson.JsonObject;
import com.oblera.pulse.tracker.environment.PulseEnvironment;
import com.oblera.pulse.tracker.shared.PulseContext;
import com.oblera.pulse.tracker.shared.location.PulseLocation;
import com.oblera.pulse.tracker.shared.utils.DeviceInfo;

/** The parts of a Pulse event that follow from the environment: provider, tracker, device, location, application. */
public final class JsonObjectFactories {
    private JsonObjectFactories() {
    }

    public static JsonObject createProvider(PulseEnvironment environment) {
        PulseContext context = environment.getPulseContext();
        JsonObject provider = new JsonObject();
        // The client id is prefixed, so client id abc gives sdrn:abc.
        provider.addProperty("@id", "sdrn:" + context.getClientId());
        provider.addProperty("productType", context.getProductType());
        provider.addProperty("product", context.getProduct());
        return provider;
    }

    /**
     * The environment is not read; the version comes from the build config.
     */
    public static JsonObject createTracker(PulseEnvironment environment) {
        JsonObject tracker = new JsonObject();
        tracker.addProperty("type", "Android");
        tracker.addProperty("name", "Pulse Android tracker");
        tracker.addProperty("version", KmpBuildConfig.VERSION_NAME);
        return tracker;
    }

    public static JsonObject createActor() {
        JsonObject actor = new JsonObject();
        actor.addProperty("@type", "Account");
        return actor;
    }

    public static JsonObject createDevice(PulseEnvironment environment) {
        DeviceInfo info = environment.getDeviceInfo();
        JsonObject device = new JsonObject();
        device.addProperty("@type", "Device");
        // getValue gives the identity known at this moment, which is null until one was stored
        // earlier or the identify call in PulseEnvironment has answered; Gson writes a null string
        // as JSON null.
        device.addProperty("environmentId", environment.getEnvironmentIdLiveData().getValue());
        device.addProperty("jweIds", environment.getJweTokenLiveData().getValue());
        device.addProperty("osType", "Android");
        device.addProperty("osVersion", info.getOsVersion());
        device.addProperty("deviceModel", info.getDeviceModel());
        device.addProperty("userAgent", info.getUserAgent());
        // Width comes first, so a width of 1080 and a height of 2400 give 1080x2400.
        device.addProperty("screenSize", info.getScreenWidth() + "x" + info.getScreenHeight());
        return device;
    }

    /** Null when the device gives no location. */
    public static JsonObject createGeoCoordinates(PulseEnvironment environment) {
        // Null when no location permission is granted or when no enabled provider has a last known
        // fix, so the event carries no coordinates rather than zeros.
        PulseLocation location = environment.getLocationProvider().getLocation();
        if (location == null) {
            return null;
        }
        JsonObject coordinates = new JsonObject();
        coordinates.addProperty("latitude", location.getLatitude());
        coordinates.addProperty("longitude", location.getLongitude());
        coordinates.addProperty("accuracy", location.getAccuracy());
        return coordinates;
    }

    public static JsonObject createApplication(PulseEnvironment environment) {
        PulseContext context = environment.getPulseContext();
        JsonObject application = new JsonObject();
        application.addProperty("@type", "Application");
        // With client id abc and app id main, this gives sdrn:abc:application:main.
        application.addProperty("@id", "sdrn:" + context.getClientId() + ":application:" + context.getAppId());
        application.addProperty("name", context.getProduct());
        application.addProperty("version", context.getAppVersionName());
        return application;
    }
}
