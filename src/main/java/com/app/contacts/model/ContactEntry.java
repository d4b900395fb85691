/*
 * Contact record whose four values are fixed by the constructor and only read back through
 * getters. It is Serializable, so it can go through standard Java serialization.
 */
package com.app.contacts.model;

import java.io.Serializable;

public class ContactEntry implements Serializable {
    private String name;
    private String phone;

    /**
     * The parameter order (id, phone, name, photo id) differs from the field order, so callers
     * must pass phone before name.
     */
    public ContactEntry(int contactId, String phone, String name, long photoId) {
        this.contactId = contactId;
        this.phone = phone;
        this.name = name;
        this.photoId = photoId;
    }

    private int contactId;
    private long photoId;

    public int getContactId() {
        return contactId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public long getPhotoId() {
        return photoId;
    }
}
