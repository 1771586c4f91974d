package valsavik.sharing;

/**
 * Pairs a client with a ClientInfo builder so the request can be configured and then sent with
 * execute().
 */
public class ClientInfoRequestBuilder {
    public final PasswordsClient client;
    public final ClientInfo.ClientInfoBuilder builder;

    public ClientInfoRequestBuilder(PasswordsClient _client, ClientInfo.ClientInfoBuilder _builder) {
        // Both arguments are checked at construction, so execute() never has to guard against
        // null.
        if (_client == null) {
            throw new NullPointerException("_client");
        }
        else {
            this.client = _client;
            if (_builder == null) {
                throw new NullPointerException("_builder");
            }
            else {
                this.builder = _builder;
            }
        }
    }

    /**
     * Issues the request.
     */
    public DeviceFeatureResult execute() {
        // The builder is read at call time, so setters applied before execute() are included.
        ClientInfo arg = this.builder.build();
        return this.client.reportAppInfo(arg);
    }

    /**
     * Set a value for the optional field {@code ClientInfo.buildChannel}.
     * @param buildChannel  A release channel of the current client build.
     */
    public ClientInfoRequestBuilder setBuildChannel(BuildChannel buildChannel) {
        this.builder.setBuildChannel(buildChannel);
        return this;
    }
}
