// Stand-in for the Pangle/CSJ SDK interface com.bykv.vk.openvk.api.proto.Bridge: the SDK's internal
// object bridge. The app only tests for the type (device.CpmReflector reads eCPM fields by
// reflection from objects of this type).
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
}
