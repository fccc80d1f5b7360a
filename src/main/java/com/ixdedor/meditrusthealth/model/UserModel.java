package com.ixdedor.meditrusthealth.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A row of the pharmacy member list. type is the row's item type: 0 for a section title,
 * 1 for a member.
 */
public class UserModel implements Serializable, MultiItemEntity {

    private int type;

    @Override
    public int getItemType() {
        return type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
