package valsavik.preview;

/**
 * Holds a static int array and two int fields, 0 and 1, that can index it.
 */
public final class PreviewViewAttrs {

    public static int PreviewView_implementationMode;
    public static int PreviewView_scaleType = 1;
    public static int[] PreviewView = {2130969348, 2130969799};
}
