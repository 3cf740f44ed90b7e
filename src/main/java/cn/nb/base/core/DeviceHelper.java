/*
 * Singleton created lazily by a holder class on the first getInstance call; init has an empty
 * body.
 */
package cn.nb.base.core;

public class DeviceHelper {
    private DeviceHelper() {}

    public static DeviceHelper getInstance() {
        return DeviceHelperFactory.getDeviceHelper();
    }

    public void init() {

    }

    private static class DeviceHelperFactory {
        private static DeviceHelper ins = new DeviceHelper();
        static DeviceHelper getDeviceHelper() {
            return ins;
        }
    }
}
