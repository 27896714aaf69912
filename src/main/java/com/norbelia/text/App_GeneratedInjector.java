package com.norbelia.text;

/**
 * The singleton component implements this to inject members into the application.
 */
public interface App_GeneratedInjector {
  void injectApp(App app);
}
