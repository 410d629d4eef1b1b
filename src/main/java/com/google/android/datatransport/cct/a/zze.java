/*
 * An immutable value holding the zzv list of a batched log request. The constructor rejects a null
 * list, and equality, hashing and toString all come from that list alone.
 */
package com.google.android.datatransport.cct.a;

import java.util.List;
import java.util.Objects;

public final class zze extends zzo {

  private final List<zzv> zza;

  public zze(List<zzv> logRequests) {
    Objects.requireNonNull(logRequests, "Null logRequests");
    this.zza = logRequests;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof zzo) {
      zzo that = (zzo) o;
      return this.zza.equals(that.zza());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is 1000003 XOR the list hash, so an empty list (hash 1) gives 1000002.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.zza.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return new StringBuilder("BatchedLogRequest{logRequests=")
        .append(zza)
        .append("}")
        .toString();
  }

  @Override
  public List<zzv> zza() {
    return zza;
  }

}
