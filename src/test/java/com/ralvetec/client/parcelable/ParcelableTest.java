package com.ralvetec.client.parcelable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelableTest {

    private static Parcelable throughIntent(Parcelable value) {
        Intent intent = new Intent().putExtra("v", value);
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent back = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        back.setExtrasClassLoader(ParcelableTest.class.getClassLoader());
        return back.getParcelableExtra("v");
    }

    @Test
    public void loginSiteDataIsReadBackFromAnIntent() {
        SiteConfig site = new SiteConfig();
        site.setLoginUrl("https://mail.example/login");
        site.setEnabled(true);
        SiteConfig siteBack = (SiteConfig) throughIntent(site);
        assertEquals("https://mail.example/login", siteBack.getLoginUrl());
        assertTrue(siteBack.isEnabled());

        SiteList list = new SiteList();
        list.setTitle("mail");
        list.sites = new ArrayList();
        list.sites.add(site);
        SiteList listBack = (SiteList) throughIntent(list);
        assertEquals("mail", listBack.getTitle());
        assertEquals("https://mail.example/login", ((SiteConfig) listBack.sites.get(0)).getLoginUrl());

        ProviderConfig provider = new ProviderConfig();
        provider.setReadTimeout(12);
        assertEquals(12, ((ProviderConfig) throughIntent(provider)).getReadTimeout());

        ResponseData data = new ResponseData();
        data.setFlag("1");
        assertTrue(((ResponseData) throughIntent(data)).isFlag());
    }
}
