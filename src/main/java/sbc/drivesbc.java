/*
 * Reads interface blocks from the text file sbc.txt and keeps, for each block, the interface name,
 * its "ip vrf forwarding" name and its first non-secondary "ip address" value. A block starts at
 * an "interface" line and ends at a line containing "!". The three lists grow in step, so index i
 * refers to the same interface in each. Only interfaces with both a VRF and an address reach the
 * table. pushtable then clears the MySQL table sbcint and inserts those rows in one batch.
 */
package sbc;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class drivesbc {

    public static void main(String[] args) throws Exception {
        Pattern interfacePattern = Pattern.compile("interface (.*)");
        Pattern vrfPattern = Pattern.compile("ip vrf forwarding (.*)");
        Pattern addressPattern = Pattern.compile("ip address (.*) ");
        Pattern secondaryPattern = Pattern.compile("ip address (.*) secondary");
        ArrayList<String> interfaces = new ArrayList<String>();
        ArrayList<String> vrfs = new ArrayList<String>();
        ArrayList<String> addresses = new ArrayList<String>();
        // Get the object of DataInputStream
        DataInputStream in = new DataInputStream(new FileInputStream("sbc.txt"));
        BufferedReader br = new BufferedReader(new InputStreamReader(in));
        String strLine;
        //Read File Line By Line
        try (in) {
        while ((strLine = br.readLine()) != null) {
            Matcher interfaceMatcher = interfacePattern.matcher(strLine);
            if (interfaceMatcher.find()) {
                interfaces.add(interfaceMatcher.group(1));
                int hasVrf=0;
                // The mark sits just after the interface line, so a later reset lets the address
                // scan cover the whole block, including lines before the VRF line.
                br.mark(100000);
                // Scan the interface block (terminated by "!") for a VRF and its primary address
                while(!(strLine = br.readLine()).contains("!")){
                  Matcher vrfMatcher = vrfPattern.matcher(strLine);
                  if (vrfMatcher.find()) {
                            vrfs.add(vrfMatcher.group(1));
                            hasVrf=1;
                         int hasAddress=0;
                         br.reset();
                         while((strLine = br.readLine()).contains("!")==false){
                               // Secondary lines also match addressPattern, so they are skipped first and
                               // only the primary address is kept.
                               Matcher secondaryMatcher = secondaryPattern.matcher(strLine);
                               if (secondaryMatcher.find()){
                                   continue;
                                     }
                               Matcher addressMatcher = addressPattern.matcher(strLine);
                               if (addressMatcher.find()){
                                 addresses.add(addressMatcher.group(1));
                                hasAddress=1; 
                                break;
                                     }
                            }
                         // A VRF without a primary address still gets an address entry, and that
                         // entry later keeps the interface out of the table.
                         if(hasAddress==0)addresses.add(null);
                         // The VRF is handled: read on to the block's "!" and end its scan there.
                         if(hasAddress==1)while(!(strLine = br.readLine()).contains("!"));
                         break;
                            }
                    }
                   // Null placeholders keep interfaces, vrfs and addresses index-aligned with one entry
                   // per interface.
                   if(hasVrf==0){vrfs.add(null);addresses.add(null);}
                    }
            }
        }
        // Sized for every interface; skipped interfaces leave the trailing rows null, and
        // pushtable passes over them.
        String[][] table=new String[interfaces.size()][3];
        int rows=0;
        for(int i=0;i<interfaces.size();i++){
        if(vrfs.get(i)==null||addresses.get(i)==null)
          continue;  
        table[rows][0]=interfaces.get(i);
        table[rows][1]=vrfs.get(i);
        table[rows][2]=addresses.get(i);
        rows++;
        }
        
        pushtable(table);
        
    }
   public static void pushtable(String[][] table) throws ClassNotFoundException, SQLException, InstantiationException, IllegalAccessException{
             // Loads the MySQL JDBC driver class by name before a connection is requested.
             Class.forName("com.mysql.jdbc.Driver").newInstance();
           // Closing the connection also closes both statements.
           try (Connection conn = DriverManager.getConnection("jdbc:mysql://localhost/hcs?user=root")) {
           PreparedStatement pst = conn.prepareStatement("insert into sbcint values(?,?,?);");
           Statement s = conn.createStatement();
           // Existing rows are removed first, so the table ends up holding only this run's
           // entries.
           s.executeUpdate("DELETE FROM sbcint;");
         for(int i=0;i<table.length;i++){
            if(table[i][0]==null||table[i][1]==null||table[i][2]==null)
                continue;
            pst.setString(1, table[i][0]);
            pst.setString(2, table[i][1]);
            pst.setString(3, table[i][2]);
            pst.addBatch();
        }                    
        // With auto-commit off, the batched inserts take effect together at commit; the earlier
        // delete ran before this switch.
        conn.setAutoCommit(false);
        pst.executeBatch();
        conn.commit();
        conn.setAutoCommit(true);
        }
 } 
}
