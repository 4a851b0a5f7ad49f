// Stand-in for Cling (not served here): the model named in a device description.
package org.fourthline.cling.model.meta;

/** Model of a device. */
public class ModelDetails {
    private final String modelName;

    public ModelDetails(String modelName) {
        this.modelName = modelName;
    }

    public String getModelName() {
        return modelName;
    }
}
