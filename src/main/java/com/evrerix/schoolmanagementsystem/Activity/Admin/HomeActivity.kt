package com.evrerix.schoolmanagementsystem.Activity.Admin

import androidx.appcompat.app.AppCompatActivity

// Opened from the other screens; its own screen is not part of this program yet.
class HomeActivity : AppCompatActivity()
