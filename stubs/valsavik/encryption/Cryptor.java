// Stand-in for the manager of an install-attribution SDK, which no registry here serves. The account refresh's
// factory still asks for one; the refresh itself no longer takes it, and the project calls none of its members.
package valsavik.encryption;

public interface Cryptor {
}
