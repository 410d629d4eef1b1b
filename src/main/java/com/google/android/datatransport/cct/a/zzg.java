/*
 * An immutable value pairing a client type with android client info, either of which may be null,
 * plus a builder. The builder sets each field through an overloaded zza and then builds the value.
 * The third constructor argument is ignored.
 */
package com.google.android.datatransport.cct.a;

public final class zzg extends zzq {

  private final zzq.zzb zza;
  private final com.google.android.datatransport.cct.a.zza zzb;

  public zzg(zzq.zzb clientType, com.google.android.datatransport.cct.a.zza androidClientInfo, zzf unused) {
    this.zza = clientType;
    this.zzb = androidClientInfo;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof zzq) {
      zzq that = (zzq) o;
      // Each field is compared null-safely, with two nulls counting as equal.
      return (this.zza == null ? ((zzg) that).zza == null : this.zza.equals(((zzg) that).zza)) &&
           (this.zzb == null
                ? ((zzg) that).zzb == null
                : this.zzb.equals(((zzg) that).zzb));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in turn: multiply by 1000003, then XOR the field's hash, or 0 for null.
    // With both fields null the int simply wraps after the second multiply.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (zza == null) ? 0 : zza.hashCode();
    h$ *= 1000003;
    h$ ^= (zzb == null) ? 0 : zzb.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return new StringBuilder("ClientInfo{clientType=")
        .append(zza)
        .append(", androidClientInfo=")
        .append(zzb)
        .append("}")
        .toString();
  }

  public com.google.android.datatransport.cct.a.zza zzb() {
    return zzb;
  }

  /**
   * zzb() returns field zzb, while zzc() returns field zza, the client type.
   */
  public zzq.zzb zzc() {
    return zza;
  }

  /**
   * The setters return this same builder for chaining. A field left unset stays null and passes
   * unchecked into the built value.
   */
  public static final class zza extends zzq.zza {
    private zzq.zzb zza;
    private com.google.android.datatransport.cct.a.zza zzb;

    @Override
    public zzq.zza zza(zzq.zzb clientType) {
      this.zza = clientType;
      return this;
    }

    @Override
    public zzq.zza zza(com.google.android.datatransport.cct.a.zza androidClientInfo) {
      this.zzb = androidClientInfo;
      return this;
    }

    @Override
    public zzq zza() {
      return new zzg(
          zza, zzb, null);
    }

  }

}
