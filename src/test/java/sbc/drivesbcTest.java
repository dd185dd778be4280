/*
 * Tests drivesbc against a local MySQL database: each test inserts a stale row into sbcint, calls
 * drivesbc, then reads every row back and expects exactly the new rows, so the stale row must have
 * been removed.
 */
package sbc;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class drivesbcTest {

    private static final String URL = "jdbc:mysql://localhost/hcs?user=root";

    private static void putStaleRow() throws Exception {
        try (Connection conn = DriverManager.getConnection(URL)) {
            conn.createStatement().executeUpdate("INSERT INTO sbcint VALUES('Stale0','OLD','0.0.0.0')");
        }
    }

    /**
     * Joins each row's three columns with single spaces, sorted by the first column so the
     * comparison does not depend on insertion order.
     */
    private static List<String> rows() throws Exception {
        try (Connection conn = DriverManager.getConnection(URL)) {
            List<String> rows = new ArrayList<String>();
            ResultSet rs = conn.createStatement().executeQuery("SELECT * FROM sbcint ORDER BY 1");
            while (rs.next()) rows.add(rs.getString(1) + " " + rs.getString(2) + " " + rs.getString(3));
            return rows;
        }
    }

    @Test
    public void mainLoadsVrfInterfacesOfSbcTxt() throws Exception {
        putStaleRow();
        drivesbc.main(new String[0]);
        assertEquals(Arrays.asList("GigabitEthernet0/0 CUST-A 10.1.0.1", "GigabitEthernet0/3 CUST-C 10.3.0.1",
                "Loopback0 CUST-D 10.4.0.1"), rows());
    }

    @Test
    public void pushtableReplacesRowsSkippingIncompleteOnes() throws Exception {
        putStaleRow();
        // The last two entries are incomplete, one with a null address and one all null, and
        // neither appears in the expected rows.
        drivesbc.pushtable(new String[][] {{"Gi1", "A", "10.0.0.1"}, {"Gi2", "B", "10.0.0.2"},
                {"Gi3", "C", null}, {null, null, null}});
        assertEquals(Arrays.asList("Gi1 A 10.0.0.1", "Gi2 B 10.0.0.2"), rows());
    }
}
