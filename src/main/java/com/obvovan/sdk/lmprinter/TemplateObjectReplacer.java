package com.obvovan.sdk.lmprinter;

/**
 * Replaces the text of the template object with the given name.
 */
public class TemplateObjectReplacer {
    private final String objectName;
    private final String text;

    /**
     * printTemplate hands both to replaceText, one replacer after another in list order.
     */
    public TemplateObjectReplacer(String objectName, String text) {
        this.objectName = objectName;
        this.text = text;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getText() {
        return text;
    }
}
