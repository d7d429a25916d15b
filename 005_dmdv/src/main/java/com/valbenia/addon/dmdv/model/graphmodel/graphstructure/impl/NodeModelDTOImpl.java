/*
 * Node model with a data-type label, an inheritance label, a table path, a hidden flag and child
 * node keys, built on AbstractNodeModel's key handling. Children are appended to the inherited
 * childrenNodeKey list and getChildNodes hands back that same list, so changes made through the
 * returned list change the node.
 */
package com.valbenia.addon.dmdv.model.graphmodel.graphstructure.impl;

import com.valbenia.addon.dmdv.model.graphmodel.dto.LabelLocalized;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.AbstractNodeModel;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.NodeModelDTO;

import java.util.List;

public final class NodeModelDTOImpl extends AbstractNodeModel implements NodeModelDTO {

    private String containTablePath;
    private LabelLocalized dataType;
    private LabelLocalized inheritedInformation;
    private boolean hidden;

    /**
     * Only the key is set; the other fields stay null and hidden stays false until set.
     */
    public NodeModelDTOImpl(String nodeKey) {
        super(nodeKey);
    }

    @Override
    public String getContainTablePath() {
        return this.containTablePath;
    }

    @Override
    public void setContainTablePath(String containTablePath) {
        this.containTablePath = containTablePath;
    }

    @Override
    public LabelLocalized getDataType() {
        return this.dataType;
    }

    @Override
    public void setDataType(LabelLocalized dataType) {
        this.dataType = dataType;
    }

    @Override
    public LabelLocalized getInheritedInformation() {
        return this.inheritedInformation;
    }

    @Override
    public void setInheritedInformation(LabelLocalized inheritedInformation) {
        this.inheritedInformation = inheritedInformation;
    }

    @Override
    public void addChildNode(String nodeKey) {
        childrenNodeKey.add(nodeKey);
    }

    @Override
    public List<String> getChildNodes() {
        // Returns the live list rather than a copy.
        return this.childrenNodeKey;
    }

    @Override
    public boolean isHidden() {
        return this.hidden;
    }

    @Override
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

}
