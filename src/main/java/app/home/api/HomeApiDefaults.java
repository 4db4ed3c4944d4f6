/*
 * Gives default-argument entry points for two HomeApi calls. Each takes the interface instance,
 * the call arguments, a bitmask of omitted parameters and a trailing marker object. It puts
 * "Android" in the platform header when that parameter's bit is set, then calls the real interface
 * method.
 */
package app.home.api;

import kotlin.coroutines.Continuation;

public abstract class HomeApiDefaults {

	static {
		HomeApi.HomeApiCompanion homeApiCompanion = HomeApi.Companion;
	}

    public static Object getHome$default(
            HomeApi instance,
            String param1,
            String param2,
            String param3,
            String param4,
            String param5,
            Continuation continuation,
            int n,
            Object obj) {
        // A non-null marker object means a super call, which is rejected before any request is
        // made.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getHome");
        }
        // Bit 8 marks the fourth argument, appPlatform, as omitted. For example, n = 8 sends
        // "Android" and n = 0 sends param4 as given.
        return instance.getHome(param1, 
                               param2, 
                               param3, 
                               (n & 8) != 0 ? 
                               "Android" : 
                               param4, 
                               param5, 
                               continuation);
    }

	public static Object getArticleList$default(
            HomeApi instance,
            String param1,
            String param2,
            int param4,
            int param5,
            String param6,
            String param7,
            String param8,
            Continuation continuation,
            int mask,
            Object obj) {

		if(obj != null) {
		  throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getArticleList");   
		}

		HomeApi homeApi = instance;
		// Bits run 1, 2, 4, 8, 16, 32 over url, lang, page, pagesize, articleTypes and
		// appPlatform. So mask 33 replaces param7 with "Android", and mask 16 leaves it unchanged.
		mask &= 32;
		if(mask != 0) {
		   param7 = "Android";       
		}
		return homeApi.getArticleList(param1, param2, param4, param5, param6, param7, param8, continuation);
		
	}
	
}
