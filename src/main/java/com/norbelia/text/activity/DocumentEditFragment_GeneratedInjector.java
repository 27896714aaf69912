/*
 * Declares one method that receives a DocumentEditFragment for injection.
 */
package com.norbelia.text.activity;

public interface DocumentEditFragment_GeneratedInjector {
  void injectDocumentEditFragment(DocumentEditFragment documentEditFragment);
}
