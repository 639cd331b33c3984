/* Stand-in for the update service's client factory. */
package ianywhere.updateService;

public class ASAUpdateServiceClientFactory
{
    /** @param appId the application's name and version, e.g. "QA-Plugin 12" */
    public static UpdateServiceClient getInstance(String appId)
    {
        return new UpdateServiceClient(appId);
    }
}
