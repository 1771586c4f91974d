/*
 * Pairs a client with a request builder: execute builds an EnrollDeviceRequest from the builder's
 * current state and sends it through enrollDevice, while withOption changes that same builder and
 * returns this for chaining.
 */
package valsavik.sharing;

public class ApiCall {

    public final PasswordsClient client;
    public final EnrollDeviceRequest.Builder builder;

	public ApiCall(PasswordsClient _client, EnrollDeviceRequest.Builder _builder) {
		if (_client == null) {
            throw new NullPointerException("_client");
        }		
		this.client = _client;
		
		if (_builder == null) {
            throw new NullPointerException("_builder");
        }	
		this.builder = _builder;
	}
	
	public EnrollmentStatus execute() {
        final EnrollDeviceRequest arg_ = builder.build();
        return this.client.enrollDevice(arg_);    
	}
	
	public ApiCall withOption(BuildChannel option) {
		builder.withBuildChannel(option);
		return this;
	}
}
