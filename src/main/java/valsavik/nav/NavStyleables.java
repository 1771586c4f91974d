/*
 * Pairs each styleable int array with an index field naming its attribute's position; every array
 * here has one element, so each index is 0.
 */
package valsavik.nav;

/**
 * Styleable attribute arrays and the indices into them.
 */
public final class NavStyleables {
  public static int[] DialogFragmentNavigator = new int[]{android.R.attr.name};
  public static int[] FragmentNavigator = new int[]{android.R.attr.name};
  public static int[] NavHostFragment = new int[]{2130969118};
  public static int DialogFragmentNavigator_android_name = 0;
  public static int FragmentNavigator_android_name = 0;
  public static int NavHostFragment_defaultNavHost = 0;
}
