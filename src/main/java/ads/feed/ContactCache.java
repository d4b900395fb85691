package ads.feed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.common.ThreadUtils;
import app.permission.PermissionHelper;
import app.report2.ResultCallback;
import app.text.Strings.FogDecoder;
import com.app.contacts.model.ContactEntry;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import json.JsonUtils;

public class ContactCache {
    public static byte[] getContactBlob(Context context, int contactId, long rawContactId) {
        ContentResolver resolver = context.getContentResolver();
        if (resolver == null) {
            return null;
        }

        byte[] blob = null;
        if (rawContactId > 0) {
            Cursor cursor = resolver.query(ContactsContract.RawContactsEntity.CONTENT_URI,
                    new String[]{}, "contact_id = ? and mimetype = ? and deleted = ?",
                    new String[]{String.valueOf(contactId),
                    FogDecoder.decode(new byte[]{}, new byte[]{}), "0"}, null);
            if (cursor.moveToNext()) {
                blob = cursor.getBlob(0);
            }
            cursor.close();
        }
        return blob == null || blob.length == 0 ? null : blob;
    }

    public static void cacheContacts(Context context) {
        ContentResolver resolver = context.getContentResolver();
        if (resolver == null) {
            return;
        }

        if (!PermissionHelper.isPermissionGranted(context,
                FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            return;
        }

        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{}, null, null, null);
        if (cursor == null) {
            return;
        }

        List<ContactEntry> contactList = new ArrayList<>();
        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            String phone = cursor.getString(1);
            String name = cursor.getString(2);
            long rawId = cursor.getLong(3);
            if (!TextUtils.isEmpty(phone)) {
                phone = phone.replace(" ", "").replace("-", "");
            }
            contactList.add(new ContactEntry(id, phone, name, rawId));
        }

        String json = JsonUtils.toJson(contactList);
        MMKV.defaultMMKV().encode(
                FogDecoder.decode(new byte[]{}, new byte[]{}), json);
    }

    public static void queryContactByPhone(Context context, String phone,
                                           ResultCallback<ContactEntry> callback) {
        String formattedPhone = phone;
        if (!TextUtils.isEmpty(formattedPhone)) {
            formattedPhone = formattedPhone.replace(" ", "").replace("-", "");
        }
        String target = formattedPhone;

        ThreadUtils.runAsync(() -> {
            MMKV mmkv = MMKV.defaultMMKV();
            String cached = mmkv.decodeString(
                    FogDecoder.decode(new byte[]{}, new byte[]{}));
            Type listType = new TypeToken<List<ContactEntry>>() {}.getType();
            List<ContactEntry> contactListT = JsonUtils.fromJson(cached, listType);
            if (contactListT != null && !contactListT.isEmpty()) {
                for (ContactEntry contact : contactListT) {
                    if (!TextUtils.isEmpty(target) && target.equals(contact.getPhone())) {
                        return contact;
                    }
                }
                return null;
            }
            // 缓存为空时重新读取通讯录并写入缓存
            cacheContacts(context);
            return null;
        }, new ThreadUtils.ResultCallback<ContactEntry>() {
            @Override
            public void onResult(@Nullable @annotation.ParamAnnotation ContactEntry result) {
                if (result == null) {
                    MMKV mmkv = MMKV.defaultMMKV();
                    String cached = mmkv.decodeString(
                            FogDecoder.decode(new byte[]{}, new byte[]{}));
                    Type listType = new TypeToken<List<ContactEntry>>() {}
                            .getType();
                    List<ContactEntry> contactListT =
                            JsonUtils.fromJson(cached, listType);
                    if (contactListT != null && !contactListT.isEmpty()) {
                        for (ContactEntry contact : contactListT) {
                            if (!TextUtils.isEmpty(target) && target.equals(contact.getPhone())) {
                                callback.onSuccess(contact);
                                return;
                            }
                        }
                    }
                }
                callback.onSuccess(result);
            }
        });
    }
}
