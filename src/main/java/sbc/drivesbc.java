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
        Pattern p = Pattern.compile("interface (.*)");
        Pattern pi = Pattern.compile("ip vrf forwarding (.*)");
        Pattern pii = Pattern.compile("ip address (.*) ");
        Pattern piii = Pattern.compile("ip address (.*) secondary");
        ArrayList<String> list = new ArrayList<String>();
        ArrayList<String> listi = new ArrayList<String>();
        ArrayList<String> listii = new ArrayList<String>();
        // Get the object of DataInputStream
        DataInputStream in = new DataInputStream(new FileInputStream("sbc.txt"));
        BufferedReader br = new BufferedReader(new InputStreamReader(in));
        String strLine;
        //Read File Line By Line
        try (in) {
        while ((strLine = br.readLine()) != null) {
            Matcher m = p.matcher(strLine);
            if (m.find()) {
                list.add(m.group(1));
                int v=0;
                // Mark just after the interface line so the block can be rescanned once a VRF is
                // found, since the address may come before the VRF line. A block over 100000
                // characters invalidates the mark.
                br.mark(100000);
                // Scan the interface block (terminated by "!") for a VRF and its primary address
                while(!(strLine = br.readLine()).contains("!")){
                  Matcher mi = pi.matcher(strLine);
                  if (mi.find()) {
                            listi.add(mi.group(1));
                            v=1;
                         int vv=0;
                         br.reset();
                         while((strLine = br.readLine()).contains("!")==false){
                               // Secondary lines also match pii, so they are skipped first and
                               // only the primary address is kept.
                               Matcher miii = piii.matcher(strLine);
                               if (miii.find()){
                                   continue;
                                     }
                               Matcher mii = pii.matcher(strLine);
                               if (mii.find()){
                                 listii.add(mii.group(1));
                                vv=1; 
                                break;
                                     }
                            }
                         if(vv==0)listii.add(null);
                         // The VRF is handled: read on to the block's "!" and end its scan there.
                         if(vv==1)while(!(strLine = br.readLine()).contains("!"));
                         break;
                            }
                    }
                   // Null placeholders keep list, listi and listii index-aligned with one entry
                   // per interface.
                   if(v==0){listi.add(null);listii.add(null);}
                    }
            }
        }
        // Sized for every interface; unused trailing rows stay null and are skipped in pushtable.
        String[][] table=new String[list.size()][3];
        int rows=0;
        for(int i=0;i<list.size();i++){
        if(listi.get(i)==null||listii.get(i)==null)
          continue;  
        table[rows][0]=list.get(i);
        table[rows][1]=listi.get(i);
        table[rows][2]=listii.get(i);
        rows++;
        }
        
        pushtable(table);
        
    }
   public static void pushtable(String[][] table) throws ClassNotFoundException, SQLException, InstantiationException, IllegalAccessException{
             Class.forName("com.mysql.jdbc.Driver").newInstance();
           // Closing the connection also closes both statements.
           try (Connection conn = DriverManager.getConnection("jdbc:mysql://localhost/hcs?user=root")) {
           PreparedStatement pst = conn.prepareStatement("insert into sbcint values(?,?,?);");
           Statement s = conn.createStatement();
           // Runs before autocommit is turned off, so the delete is committed separately from the
           // inserts.
           s.executeUpdate("DELETE FROM sbcint;");
         for(int i=0;i<table.length;i++){
            if(table[i][0]==null||table[i][1]==null||table[i][2]==null)
                continue;
            pst.setString(1, table[i][0]);
            pst.setString(2, table[i][1]);
            pst.setString(3, table[i][2]);
            pst.addBatch();
        }                    
        // All inserts are committed together as one transaction.
        conn.setAutoCommit(false);
        pst.executeBatch();
        conn.commit();
        conn.setAutoCommit(true);
        }
 } 
}
