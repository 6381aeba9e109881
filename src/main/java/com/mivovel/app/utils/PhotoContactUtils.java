/*
 * Creates a phone contact through the contacts provider in three inserts: first an empty raw
 * contact, then a name row and a mobile-number row that both point at the raw contact's id. The
 * order is needed because the data rows cannot be written until that id exists.
 */
package com.mivovel.app.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Adds a person to the phone's contacts.
 */
public class PhotoContactUtils {

	/** Inserts a raw contact with the name and a mobile number. */
	public static void addContact(Context context, String name, String phone) {
		ContentResolver resolver = context.getContentResolver();
		// An empty ContentValues is enough to create the raw contact, and the returned Uri carries
		// its new id; a null Uri means nothing was created, so no data rows are written.
		Uri rawContact = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues());
		if (rawContact == null) {
			return;
		}
		long rawContactId = ContentUris.parseId(rawContact);

		ContentValues values = new ContentValues();
		values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
		values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
		values.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name);
		resolver.insert(ContactsContract.Data.CONTENT_URI, values);

		// The same ContentValues is reused, so clearing it drops the name keys and the phone row
		// holds only its own columns.
		values.clear();
		values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
		values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
		values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone);
		values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
		resolver.insert(ContactsContract.Data.CONTENT_URI, values);
	}
}
