/*
 * Checks that two datatransport classes built through their static factories act as value types.
 * Equal inputs give equal objects and equal hash codes, different inputs give unequal objects, and
 * toString prints the fields.
 */
package com.brinevik.devdoux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.android.datatransport.cct.a.zzo;
import com.google.android.datatransport.cct.a.zzq;
import com.google.android.datatransport.cct.a.zzv;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;

/** zze and zzg, made through the library's own factories, are value objects. */
public class DatatransportValueTest {
    @Test
    public void valuesCompareHashAndPrintByTheirFields() {
        zzo batch = zzo.zza(new ArrayList<zzv>());
        // An ArrayList and an immutable empty list must compare equal, so equality goes by list
        // contents, not list type.
        assertEquals(batch, zzo.zza(Collections.<zzv>emptyList()));
        assertEquals(batch.hashCode(), zzo.zza(Collections.<zzv>emptyList()).hashCode());
        // A one-element list, even one holding null, must differ from the empty batch.
        assertNotEquals(batch, zzo.zza(Collections.<zzv>singletonList(null)));
        assertEquals("BatchedLogRequest{logRequests=[]}", batch.toString());

        // The builder chain sets one value, which prints as clientType. A different constant must
        // give an unequal object, and the unset field prints as null.
        zzq client = zzq.zza().zza(zzq.zzb.zzb).zza();
        assertEquals(client, zzq.zza().zza(zzq.zzb.zzb).zza());
        assertEquals(client.hashCode(), zzq.zza().zza(zzq.zzb.zzb).zza().hashCode());
        assertNotEquals(client, zzq.zza().zza(zzq.zzb.zza).zza());
        assertEquals("ClientInfo{clientType=" + zzq.zzb.zzb + ", androidClientInfo=null}", client.toString());
    }
}
