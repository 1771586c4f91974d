/*
 * Creates Android ViewTranslationRequest builders, passing a view's AutofillId and a translation
 * session id straight to the builder constructor.
 */
package valsavik.translation;

import android.view.autofill.AutofillId;
import android.view.translation.ViewTranslationRequest;

public final class TranslationRequestFactory {

  public static ViewTranslationRequest.Builder createRequestBuilder(
          AutofillId viewId, long sessionId) {
    return new ViewTranslationRequest.Builder(viewId, sessionId);
  }
}
