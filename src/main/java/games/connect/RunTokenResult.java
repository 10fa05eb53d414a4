/*
 * Holds an immutable Status and game run token pair with value equality. Two results whose
 * statuses and tokens both match compare equal and share a hash, and toString lists both fields by
 * name.
 */
package games.connect;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.measurement.l3_2;

import common.ObjectUtil;

import java.util.Arrays;

public final class RunTokenResult
{

    public final String gameRunToken;
    public final Status status;

    public RunTokenResult(Status status, String s)
    {
        this.status = status;
        gameRunToken = s;
    }

    public final boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof RunTokenResult))
        {
            return false;
        } else
        {
            Status status1 = ((RunTokenResult) (obj)).status;
            // Both fields must match; the status is checked first, so the token is only compared
            // when the statuses agree.
            return ObjectUtil.equal(status, status1) && ObjectUtil.equal(gameRunToken, ((RunTokenResult) (obj)).gameRunToken);
        }
    }

    public final int hashCode()
    {
        // The hash covers the same two fields that equals compares, so equal results always give
        // equal hashes.
        return Arrays.hashCode(new Object[] {
            status, gameRunToken
        });
    }

    public final String toString()
    {
        l3_2 helper = new l3_2(this);
        helper.c("status", status);
        helper.c("gameRunToken", gameRunToken);
        return helper.toString();
    }
}
