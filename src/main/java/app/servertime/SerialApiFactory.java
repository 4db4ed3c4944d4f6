/*
 * Builds a SerialApi through ServerTimeApiProvider from the given service factory and passes the
 * result through ProvisionChecks.checkProvided before returning it.
 */
package app.servertime;

import api5.ApiServiceFactory;

import factories.Factory;
import factories.ProvisionChecks;

public abstract class SerialApiFactory implements Factory {

    public static SerialApi create(ApiServiceFactory apiServiceFactory) {
        return (SerialApi) ProvisionChecks.checkProvided(ServerTimeApiProvider.INSTANCE.createServerTimeApi(apiServiceFactory));
    }
}
