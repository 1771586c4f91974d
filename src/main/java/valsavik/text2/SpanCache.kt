package valsavik.text2

import android.text.style.ClickableSpan
import android.text.style.URLSpan
import valsavik.text.AnnotatedText
import valsavik.text.LinkTarget
import valsavik.text.UrlAnnotation
import java.util.WeakHashMap

/**
 * Cache for span instances, so the same span object is handed out again for the same key.
 *
 * Keys are held weakly, so entries can be collected once nothing else references them.
 */
class SpanCache {
  /**
   * WeakHashMap is unsynchronized, so this cache must only be used from one thread at a time.
   */
  private val linkRangeSpans = WeakHashMap<AnnotatedText.Range<LinkTarget>, LinkSpan>()
  private val urlRangeSpans = WeakHashMap<AnnotatedText.Range<LinkTarget.Url>, URLSpan>()
  private val annotationSpans = WeakHashMap<UrlAnnotation, URLSpan>()

  /**
   * Returns the cached clickable span for [linkRange], creating it on first use.
   */
  fun getClickableSpan(linkRange: AnnotatedText.Range<LinkTarget>): ClickableSpan {
    // Keys match by equals, so equal ranges share one span instance.
    return linkRangeSpans.getOrPut(linkRange) {
      LinkSpan(linkRange.item())
    }
  }

  /**
   * Returns the cached [URLSpan] for the url of the [LinkTarget.Url] in [urlRange].
   */
  fun getUrlSpan(urlRange: AnnotatedText.Range<LinkTarget.Url>): URLSpan {
    return urlRangeSpans.getOrPut(urlRange) {
      // The url is read once, when the span is first created; later calls return that same span.
      URLSpan(urlRange.item().url())
    }
  }

  /**
   * Returns a [URLSpan] wrapping the url resolved from [urlAnnotation].
   */
  fun getAnnotationUrlSpan(urlAnnotation: UrlAnnotation): URLSpan {
    // The map is keyed by the annotation object, not by its url.
    return annotationSpans.getOrPut(urlAnnotation) {
      URLSpan(urlAnnotation.url())
    }
  }
}
