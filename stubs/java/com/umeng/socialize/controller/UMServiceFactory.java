// Stand-in for Umeng social's service factory (com.umeng.socialize.controller.UMServiceFactory).
package com.umeng.socialize.controller;

import java.util.HashMap;

/**
 * Hands out one social service per descriptor.
 */
public class UMServiceFactory {

	private static final HashMap<String, UMSocialService> services = new HashMap<String, UMSocialService>();

	public static synchronized UMSocialService getUMSocialService(String descriptor) {
		UMSocialService service = services.get(descriptor);
		if (service == null) {
			service = new UMSocialService();
			services.put(descriptor, service);
		}
		return service;
	}
}
